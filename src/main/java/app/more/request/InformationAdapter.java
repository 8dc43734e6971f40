package app.more.request;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ext.ResourcesKt;
import app.model.BannerItem;
import app.util3.Intrinsics;
import core.Theme;
import functions.OneArgFunction;
import io.realm.RealmResults;
import nl.selvalia.dorus.R;
import viewdsl.DimensionUtils;
import viewdsl.FrameContainer;
import viewdsl.LayoutSizes;
import viewdsl.ViewBinder;
import viewdsl.ViewFactory;
import viewdsl.ViewStyler;
import viewdslinternals.ViewHierarchy;

/**
 * Lists BannerItem titles from the RealmResults it was built with. e, l and n override
 * RecyclerView.Adapter members; e returns the result count.
 */
public final class InformationAdapter extends RecyclerView.Adapter<InformationAdapter.InformationViewHolder> {
    private final RealmResults<BannerItem> informationScreens;
    private OneArgFunction<? super BannerItem, Theme> onItemClickListener;

    public InformationAdapter(RealmResults<BannerItem> informationScreens) {
        super();
        Intrinsics.e(informationScreens, "informationScreens");
        this.informationScreens = informationScreens;
    }

    @Override
    public int e() {
        return this.informationScreens.size();
    }

    @Override
    public void l(InformationViewHolder holder, int i) {
        Intrinsics.e(holder, "holder");
        BannerItem bannerItem = this.informationScreens.get(i);
        Intrinsics.c(bannerItem);
        Intrinsics.d(bannerItem, "informationScreens[position]!!");
        holder.bind(bannerItem);
    }

    @Override
    public InformationViewHolder n(ViewGroup parent, int i) {
        Intrinsics.e(parent, "parent");
        Context context = parent.getContext();
        Intrinsics.d(context, "parent.context");
        final InformationViewHolder informationViewHolder = new InformationViewHolder(context);
        // Attached once per holder. The item is looked up through k() at click time, so a recycled
        // holder resolves its current row. Clicks are ignored while no listener is set.
        informationViewHolder.a.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intrinsics.e(InformationAdapter.this, "this$0");
                Intrinsics.e(informationViewHolder, "$this_apply");
                OneArgFunction<BannerItem, Theme> oneArgFunction = InformationAdapter.this.getOnItemClickListener();
                if (oneArgFunction == null) {
                    return;
                }
                BannerItem bannerItem = InformationAdapter.this.informationScreens.get(informationViewHolder.k());
                Intrinsics.c(bannerItem);
                Intrinsics.d(bannerItem, "informationScreens[adapterPosition]!!");
                oneArgFunction.invoke(bannerItem);
            }
        });
        return informationViewHolder;
    }

    public final OneArgFunction<BannerItem, Theme> getOnItemClickListener() {
        return (OneArgFunction<BannerItem, Theme>) this.onItemClickListener;
    }

    public final void setOnItemClickListener(OneArgFunction<? super BannerItem, Theme> oneArgFunction) {
        this.onItemClickListener = oneArgFunction;
    }

    public static final class InformationViewHolder extends RecyclerView.ViewHolder {
        /**
         * The cast holds because the constructor always passes a RowView.
         */
        private final RowView rowView = (RowView) a;

        public InformationViewHolder(Context context) {
            super(new RowView(context));
            Intrinsics.e(context, "context");
        }

        public final void bind(BannerItem informationScreen) {
            Intrinsics.e(informationScreen, "informationScreen");
            rowView.getTitle().setText(informationScreen.getTitle());
        }

        public static final class RowView extends FrameContainer {
            private TextView titleView;

            public RowView(Context context) {
                super(context);
                Intrinsics.e(context, "context");
                ViewBinder.setBackgroundRes(this, R.drawable.background_white_bottom_border_gray);
                // Each row is 64dp tall with a 25dp left margin.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutSizes.matchParent(), DimensionUtils.dip(context, 64));
                layoutParams.leftMargin = DimensionUtils.dip(context, 25);
                setLayoutParams(layoutParams);
                ViewFactory viewFactory = ViewFactory.INSTANCE;
                OneArgFunction<Context, TextView> textViewFactory = viewFactory.getTextView();
                ViewHierarchy hierarchy = ViewHierarchy.INSTANCE;
                Context context2 = hierarchy.getContext(this);
                TextView textView = textViewFactory.invoke(hierarchy.wrapContext(context2, 0));
                TextView textView2 = textView;
                textView2.setTextSize(16.0f);
                ViewStyler.setTextColorRes(textView2, R.color.textColor);
                textView2.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
                Theme theme = Theme.INSTANCE;
                hierarchy.addView(this, textView);
                TextView textView3 = textView;
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(LayoutSizes.wrapContent(), LayoutSizes.wrapContent());
                // 19 is Gravity.CENTER_VERTICAL | Gravity.LEFT.
                layoutParams2.gravity = 19;
                textView3.setLayoutParams(layoutParams2);
                this.titleView = textView3;

                OneArgFunction<Context, ImageView> imageViewFactory = viewFactory.getImageView();
                ViewHierarchy hierarchy2 = ViewHierarchy.INSTANCE;
                Context context3 = hierarchy2.getContext(this);
                ImageView createdImageView = imageViewFactory.invoke(hierarchy2.wrapContext(context3, 0));
                ImageView imageView = createdImageView;
                ViewBinder.setImageRes(imageView, R.drawable.ic_chevron_right_orange);
                ViewHierarchy.INSTANCE.addView(this, imageView);
                ImageView imageView2 = (ImageView) createdImageView;
                FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(LayoutSizes.wrapContent(), LayoutSizes.wrapContent());
                // 21 is Gravity.CENTER_VERTICAL | Gravity.RIGHT, putting the chevron 16dp from the
                // right edge.
                layoutParams3.gravity = 21;
                layoutParams3.rightMargin = DimensionUtils.dip(context, 16);
                imageView2.setLayoutParams(layoutParams3);
            }

            public final TextView getTitle() {
                return this.titleView;
            }

            public final void setTitle(TextView textView) {
                Intrinsics.e(textView, "<set-?>");
                this.titleView = textView;
            }
        }
    }
}
