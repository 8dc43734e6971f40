/*
 * Shows one fixed-height row per BannerItem, made of the item's title text and a chevron image on
 * the right, and passes row taps to an optional callback. onCreateViewHolder builds an
 * InformationViewHolder around a new RowView and attaches the tap handler. onBindViewHolder looks
 * up the item at the position and passes it to bind, which only sets the title text. The adapter
 * keeps the RealmResults reference it was given, so rows reflect what those results hold at bind
 * or tap time. The listener is read on each tap, so it can be set or replaced at any time.
 */
package app.more.request;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ext.ResourcesKt;
import app.model.BannerItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import io.realm.RealmResults;
import nl.selvalia.dorus.R;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.Sdk27PropertiesKt;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.internals.AnkoInternals;

/**
 * Lists BannerItem titles from the RealmResults it was built with. getItemCount,
 * onBindViewHolder and onCreateViewHolder override RecyclerView.Adapter members; getItemCount
 * returns the result count.
 */
public final class InformationAdapter extends RecyclerView.Adapter<InformationAdapter.InformationViewHolder> {
    /**
     * Read by position both when binding and when a tap happens. Its size is the item count, so
     * RecyclerView must be notified whenever it changes.
     */
    private final RealmResults<BannerItem> informationScreens;
    /**
     * Null until setOnItemClickListener is called. Clearing it again with null turns taps back
     * into no-ops.
     */
    private Function1<? super BannerItem, Unit> onItemClickListener;

    public InformationAdapter(RealmResults<BannerItem> informationScreens) {
        super();
        Intrinsics.checkNotNullParameter(informationScreens, "informationScreens");
        this.informationScreens = informationScreens;
    }

    @Override
    public int getItemCount() {
        return this.informationScreens.size();
    }

    @Override
    public void onBindViewHolder(InformationViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null element at a valid position fails the not-null check below, so a missing item
        // throws instead of binding an empty row.
        BannerItem bannerItem = this.informationScreens.get(position);
        Intrinsics.checkNotNull(bannerItem);
        Intrinsics.checkNotNullExpressionValue(bannerItem, "informationScreens[position]!!");
        holder.bind(bannerItem);
    }

    @Override
    public InformationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        final InformationViewHolder informationViewHolder = new InformationViewHolder(context);
        // Attached once per holder. The item is looked up through getAdapterPosition() at click time, so a recycled
        // holder resolves its current row. Clicks are ignored while no listener is set.
        informationViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intrinsics.checkNotNullParameter(InformationAdapter.this, "this$0");
                Intrinsics.checkNotNullParameter(informationViewHolder, "$this_apply");
                Function1<BannerItem, Unit> listener = InformationAdapter.this.getOnItemClickListener();
                if (listener == null) {
                    return;
                }
                BannerItem bannerItem = InformationAdapter.this.informationScreens.get(informationViewHolder.getAdapterPosition());
                Intrinsics.checkNotNull(bannerItem);
                Intrinsics.checkNotNullExpressionValue(bannerItem, "informationScreens[adapterPosition]!!");
                listener.invoke(bannerItem);
            }
        });
        return informationViewHolder;
    }

    public final Function1<BannerItem, Unit> getOnItemClickListener() {
        // The stored listener accepts BannerItem or a supertype of it, so exposing it as a
        // BannerItem-taking function is sound for callers.
        return (Function1<BannerItem, Unit>) this.onItemClickListener;
    }

    public final void setOnItemClickListener(Function1<? super BannerItem, Unit> listener) {
        this.onItemClickListener = listener;
    }

    public static final class InformationViewHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run after super() returns, so itemView is already the RowView passed
         * to super below and this cast cannot fail.
         */
        private final RowView rowView = (RowView) itemView;

        public InformationViewHolder(Context context) {
            // The RowView is built from the context before the null check runs, because the super
            // call has to come first.
            super(new RowView(context));
            Intrinsics.checkNotNullParameter(context, "context");
        }

        public final void bind(BannerItem informationScreen) {
            Intrinsics.checkNotNullParameter(informationScreen, "informationScreen");
            // Binding sets the title text and nothing else, so the chevron and row styling come
            // only from RowView's constructor.
            rowView.getTitle().setText(informationScreen.getTitle());
        }

        public static final class RowView extends _FrameLayout {
            private TextView titleView;

            public RowView(Context context) {
                super(context);
                Intrinsics.checkNotNullParameter(context, "context");
                Sdk27PropertiesKt.setBackgroundResource(this, R.drawable.background_white_bottom_border_gray);
                // The row is full width and 64 dp tall, with a 25 dp left margin. dip converts dp
                // to pixels for this context's density, so at density 2.0 the row is 128 px tall
                // with a 50 px margin.
                FrameLayout.LayoutParams rowParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(context, 64));
                rowParams.leftMargin = DimensionsKt.dip(context, 25);
                setLayoutParams(rowParams);
                $$Anko$Factories$Sdk27View viewFactory = $$Anko$Factories$Sdk27View.INSTANCE;
                Function1<Context, TextView> textViewFactory = viewFactory.getTEXT_VIEW();
                AnkoInternals internals = AnkoInternals.INSTANCE;
                Context titleContext = internals.getContext(this);
                // Each child is built through Anko's view factory from this layout's context and
                // added with AnkoInternals.addView. That is why the layout params are set after
                // the view has been added.
                TextView title = textViewFactory.invoke(internals.wrapContextIfNeeded(titleContext, 0));
                title.setTextSize(16.0f);
                CustomViewPropertiesKt.setTextColorResource(title, R.color.textColor);
                title.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
                internals.addView(this, title);
                FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
                // Both children sit in the same FrameLayout. The title is pinned left and the
                // chevron right, each centred vertically.
                titleParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                title.setLayoutParams(titleParams);
                // Kept so bind can reach the title through getTitle without looking it up in the
                // layout.
                this.titleView = title;

                Function1<Context, ImageView> imageViewFactory = viewFactory.getIMAGE_VIEW();
                Context chevronContext = internals.getContext(this);
                ImageView chevron = imageViewFactory.invoke(internals.wrapContextIfNeeded(chevronContext, 0));
                Sdk27PropertiesKt.setImageResource(chevron, R.drawable.ic_chevron_right_orange);
                internals.addView(this, chevron);
                FrameLayout.LayoutParams chevronParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
                chevronParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                // The 16 dp right margin keeps the chevron off the row's right edge. The row's own
                // 25 dp margin applies only on the left.
                chevronParams.rightMargin = DimensionsKt.dip(context, 16);
                chevron.setLayoutParams(chevronParams);
            }

            public final TextView getTitle() {
                return this.titleView;
            }

            /**
             * Only swaps the stored reference. The old TextView stays in the layout and the new
             * one is not added, so bind would then write to a view that is not shown unless the
             * caller adds it.
             */
            public final void setTitle(TextView textView) {
                Intrinsics.checkNotNullParameter(textView, "<set-?>");
                this.titleView = textView;
            }
        }
    }
}
