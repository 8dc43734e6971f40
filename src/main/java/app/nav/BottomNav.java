/*
 * Builds a fixed-height bottom navigation row in code and keeps a handle to each of its nine
 * entries. The constructor adds children left to right: a thin spacer, nine NavItem entries, then
 * a second thin spacer, so the order they are added is the order they appear on screen. Each entry
 * gets its title text and then its icon or focused icon through NavItem's own setters, before it
 * is added and sized. The nine fields only hold references for callers. The getters and setters
 * read and replace those references without touching the children already in the layout.
 */
package app.nav;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.Space;

import app.ext.ViewLayoutKt;

import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.CustomViewPropertiesKt;

import org.jetbrains.anko.internals.AnkoInternals;

import nl.selvalia.dorus.R;

/**
 * Bottom navigation bar: a row of evenly weighted items framed by two small spacers.
 */
public final class BottomNav extends _LinearLayout {
    /**
     * The constructor fills each of these fields once. Each one points at the matching child
     * already added to this row.
     */
    private NavItem coworking;

    private NavItem about;

    private NavItem contact;

    private NavItem login;

    private NavItem home;

    private NavItem events;

    private NavItem play;

    private NavItem support;

    private NavItem more;

    /**
     * Full width and 60 dip tall. The null plus the mask 4 passed to the $default helper leave its
     * third argument at its Kotlin default value.
     */
    public BottomNav(Context context) {
        super(context);
        ViewLayoutKt.updateLayoutSize$default(this, CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(getContext(), 60), null, 4, null);
        CustomViewPropertiesKt.setBackgroundColorResource(this, R.color.white);
        // Leading spacer with zero size and weight 0.1. With nine items at weight 1.0 the total
        // weight is 9.2, so on a 920 px wide bar each item gets 100 px and each spacer 10 px. This
        // keeps the outer items off the screen edges.
        Space space = $$Anko$Factories$Sdk27View.INSTANCE.getSPACE().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(this), 0));
        AnkoInternals.INSTANCE.addView(this, space);
        space.setLayoutParams(new LinearLayout.LayoutParams(DimensionsKt.dip(getContext(), 0), DimensionsKt.dip(getContext(), 0), 0.1F));
        // Every entry follows the same steps: create it with the row's context, set its title and
        // icon, add it, then give it zero width and weight 1.0. The width is then split evenly
        // whatever the length of each title.
        NavItem coworkingItem = new NavItem(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(this), 0));
        coworkingItem.setTitle("Coworking");
        coworkingItem.setImageResource(R.drawable.ic_coworking);
        AnkoInternals.INSTANCE.addView(this, coworkingItem);
        LinearLayout.LayoutParams coworkingParams = new LinearLayout.LayoutParams(0, CustomLayoutPropertiesKt.getWrapContent(), 1.0F);
        coworkingParams.gravity = Gravity.CENTER_VERTICAL;
        // LinearLayout's vertical centering subtracts the bottom margin, so a margin of -4 dip
        // places each item 4 dip below true center. Every entry repeats it so they stay level.
        coworkingParams.bottomMargin = DimensionsKt.dip(getContext(), -4);
        coworkingItem.setLayoutParams(coworkingParams);
        // Kept so callers can reach this entry later, for example to show its indicator or switch
        // its focus state.
        coworking = coworkingItem;
        NavItem aboutItem = new NavItem(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(this), 0));
        aboutItem.setTitle("About");
        // Unlike the other entries, About is built with setFocused, so it starts with its focused
        // icon and an orange title. The others keep the default title color that NavItem sets.
        aboutItem.setFocused(R.drawable.ic_info_focused);
        AnkoInternals.INSTANCE.addView(this, aboutItem);
        LinearLayout.LayoutParams aboutParams = new LinearLayout.LayoutParams(0, CustomLayoutPropertiesKt.getWrapContent(), 1.0F);
        aboutParams.gravity = Gravity.CENTER_VERTICAL;
        aboutParams.bottomMargin = DimensionsKt.dip(getContext(), -4);
        aboutItem.setLayoutParams(aboutParams);
        about = aboutItem;
        NavItem contactItem = new NavItem(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(this), 0));
        contactItem.setTitle("Contact");
        contactItem.setImageResource(R.drawable.ic_contact);
        AnkoInternals.INSTANCE.addView(this, contactItem);
        LinearLayout.LayoutParams contactParams = new LinearLayout.LayoutParams(0, CustomLayoutPropertiesKt.getWrapContent(), 1.0F);
        contactParams.gravity = Gravity.CENTER_VERTICAL;
        contactParams.bottomMargin = DimensionsKt.dip(getContext(), -4);
        contactItem.setLayoutParams(contactParams);
        contact = contactItem;
        NavItem loginItem = new NavItem(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(this), 0));
        loginItem.setTitle("Login");
        loginItem.setImageResource(R.drawable.ic_login);
        AnkoInternals.INSTANCE.addView(this, loginItem);
        LinearLayout.LayoutParams loginParams = new LinearLayout.LayoutParams(0, CustomLayoutPropertiesKt.getWrapContent(), 1.0F);
        loginParams.gravity = Gravity.CENTER_VERTICAL;
        loginParams.bottomMargin = DimensionsKt.dip(getContext(), -4);
        loginItem.setLayoutParams(loginParams);
        login = loginItem;
        NavItem homeItem = new NavItem(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(this), 0));
        homeItem.setTitle("Home");
        homeItem.setImageResource(R.drawable.ic_login);
        AnkoInternals.INSTANCE.addView(this, homeItem);
        LinearLayout.LayoutParams homeParams = new LinearLayout.LayoutParams(0, CustomLayoutPropertiesKt.getWrapContent(), 1.0F);
        homeParams.gravity = Gravity.CENTER_VERTICAL;
        homeParams.bottomMargin = DimensionsKt.dip(getContext(), -4);
        homeItem.setLayoutParams(homeParams);
        home = homeItem;
        NavItem eventsItem = new NavItem(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(this), 0));
        eventsItem.setTitle("Events");
        eventsItem.setImageResource(R.drawable.ic_login);
        AnkoInternals.INSTANCE.addView(this, eventsItem);
        LinearLayout.LayoutParams eventsParams = new LinearLayout.LayoutParams(0, CustomLayoutPropertiesKt.getWrapContent(), 1.0F);
        eventsParams.gravity = Gravity.CENTER_VERTICAL;
        eventsParams.bottomMargin = DimensionsKt.dip(getContext(), -4);
        eventsItem.setLayoutParams(eventsParams);
        events = eventsItem;
        NavItem playItem = new NavItem(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(this), 0));
        playItem.setTitle("Play");
        playItem.setImageResource(R.drawable.ic_login);
        AnkoInternals.INSTANCE.addView(this, playItem);
        LinearLayout.LayoutParams playParams = new LinearLayout.LayoutParams(0, CustomLayoutPropertiesKt.getWrapContent(), 1.0F);
        playParams.gravity = Gravity.CENTER_VERTICAL;
        playParams.bottomMargin = DimensionsKt.dip(getContext(), -4);
        playItem.setLayoutParams(playParams);
        play = playItem;
        NavItem supportItem = new NavItem(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(this), 0));
        supportItem.setTitle("Support");
        supportItem.setImageResource(R.drawable.ic_login);
        AnkoInternals.INSTANCE.addView(this, supportItem);
        LinearLayout.LayoutParams supportParams = new LinearLayout.LayoutParams(0, CustomLayoutPropertiesKt.getWrapContent(), 1.0F);
        supportParams.gravity = Gravity.CENTER_VERTICAL;
        supportParams.bottomMargin = DimensionsKt.dip(getContext(), -4);
        supportItem.setLayoutParams(supportParams);
        support = supportItem;
        // More is the last entry, so it sits just left of the trailing spacer.
        NavItem moreItem = new NavItem(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(this), 0));
        moreItem.setTitle("More");
        moreItem.setImageResource(R.drawable.ic_login);
        AnkoInternals.INSTANCE.addView(this, moreItem);
        LinearLayout.LayoutParams moreParams = new LinearLayout.LayoutParams(0, CustomLayoutPropertiesKt.getWrapContent(), 1.0F);
        moreParams.gravity = Gravity.CENTER_VERTICAL;
        moreParams.bottomMargin = DimensionsKt.dip(getContext(), -4);
        moreItem.setLayoutParams(moreParams);
        more = moreItem;
        // Trailing spacer mirrors the leading one with the same 0.1 weight, so the free space at
        // both ends is equal.
        Space trailingSpace = $$Anko$Factories$Sdk27View.INSTANCE.getSPACE().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(this), 0));
        AnkoInternals.INSTANCE.addView(this, trailingSpace);
        trailingSpace.setLayoutParams(new LinearLayout.LayoutParams(DimensionsKt.dip(getContext(), 0), DimensionsKt.dip(getContext(), 0), 0.1F));
    }

    /**
     * Returns the stored reference. That is the child the constructor added, unless a setter has
     * replaced it.
     */
    public final NavItem getAbout() {
        return this.about;
    }

    public final NavItem getContact() {
        return this.contact;
    }

    public final NavItem getCoworking() {
        return this.coworking;
    }

    public final NavItem getEvents() {
        return this.events;
    }

    public final NavItem getHome() {
        return this.home;
    }

    public final NavItem getLogin() {
        return this.login;
    }

    public final NavItem getMore() {
        return this.more;
    }

    public final NavItem getPlay() {
        return this.play;
    }

    public final NavItem getSupport() {
        return this.support;
    }

    /**
     * Replaces only the stored reference. The view shown in the row is not removed or swapped, so
     * this call does not add the NavItem passed in to this row.
     */
    public final void setAbout(NavItem about) {
        this.about = about;
    }

    public final void setContact(NavItem navItem) {
        this.contact = navItem;
    }

    public final void setCoworking(NavItem navItem) {
        this.coworking = navItem;
    }

    public final void setEvents(NavItem navItem) {
        this.events = navItem;
    }

    public final void setHome(NavItem navItem) {
        this.home = navItem;
    }

    public final void setLogin(NavItem navItem) {
        this.login = navItem;
    }

    public final void setMore(NavItem navItem) {
        this.more = navItem;
    }

    public final void setPlay(NavItem navItem) {
        this.play = navItem;
    }

    public final void setSupport(NavItem navItem) {
        this.support = navItem;
    }
}
