/*
 * Adapts a list of menu entries for a RecyclerView, one row per entry. onCreateViewHolder inflates
 * the row layout, and the holder looks up its text view once. onBindViewHolder then copies the
 * entry's click listener, title and optional icon into the reused row. The adapter keeps the list
 * it was given, so item counts and bound content follow that list as it stands when each call
 * runs.
 */
package app.ui.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import model.MenuItem;

import app.resources.IconResIds;
import resources.ViewIds;

import kotlin.jvm.internal.Intrinsics;

/**
 * The Adapter.
 * Shows the menu buttons.
 */
public final class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
    private final Context context;
    /**
     * Held by reference. Changes to the list show up only after the adapter is notified.
     */
    private final List<MenuItem> menuItems;

    /**
     * Initialise values.
     */
    public MenuAdapter(Context context, List<MenuItem> menuItems) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(menuItems, "menuItems");

        this.context = context;
        this.menuItems = menuItems;
    }

    /**
     * Return amount of menu buttons.
     *
     * @return menuItems size
     */
    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // The listener is set on every bind, which replaces the one a recycled row carried over
        // from its previous item.
        holder.getRootView().setOnClickListener(menuItems.get(position).getOnClickListener());

        holder.getTitleView().setText(menuItems.get(position).getTitle());

        // The icon resource is optional; a null icon clears the start drawable a recycled row may
        // still show.
        Number icon = menuItems.get(position).getIconRes();
        if (icon != null) {
            int iconRes = icon.intValue();
            // The icon goes in the left position at its intrinsic size, and the other three sides
            // are cleared.
            holder.getTitleView().setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, iconRes), null, null, null);
        } else {
            holder.getTitleView().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // Inflated with attachToRoot false: the RecyclerView adds the row itself, while parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(IconResIds.menu_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");

        return new MenuViewHolder(view);
    }

    public final class MenuViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final TextView titleView;

        public MenuViewHolder(View root) {
            super(root);
            Intrinsics.checkNotNullParameter(root, "root");
            this.rootView = root;

            // Looked up once per holder and cached. The cast throws if the view is not a TextView,
            // and a missing view fails the null check that follows.
            View viewById = root.findViewById(ViewIds.text);
            Intrinsics.checkNotNullExpressionValue(viewById, "root.findViewById(R.id.text)");
            this.titleView = (TextView) viewById;
        }

        public final View getRootView() {
            return this.rootView;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }
    }

}
