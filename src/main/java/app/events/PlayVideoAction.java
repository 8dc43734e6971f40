/*
 * A shared Function1 that starts playback for an EventAdapter.EventViewHolder. It hides the
 * holder's image and play button, plays the holder's YouTube player when one exists, and sets the
 * play-pressed flag on the binding. invoke casts the untyped argument and returns Unit.
 */
package app.events;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

/**
 * One stateless instance is shared, so every adapter gets the same listener.
 */
final class PlayVideoAction extends Lambda implements Function1 {

   public static final PlayVideoAction INSTANCE = new PlayVideoAction();

    PlayVideoAction() {
        // Arity 1 matches invoke taking the view holder as its only argument.
        super(1);
    }
 
    public final void play(EventAdapter.EventViewHolder viewHolder) {
        // A null holder is rejected here, before any view changes.
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // The still image and play button make way for the player.
        viewHolder.getBinding().getImage().setVisibility(View.GONE);
        viewHolder.getBinding().getPlayButton().setVisibility(View.GONE);
        YouTubePlayer player = viewHolder.getYouTubePlayer();
        if (player != null) {
            player.play();
        }
        // Set even when there is no player yet.
        viewHolder.getBinding().setPlayPressed(true);
    }

    @Override
    public Object invoke(Object o) {
        // Any argument other than an EventViewHolder fails here with ClassCastException.
        play((EventAdapter.EventViewHolder) o);
        return Unit.INSTANCE;
    }
}
