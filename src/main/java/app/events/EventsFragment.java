/*
 * Shows the events stored in Realm as a list and keeps it in step with the server through
 * GetEventsRequest fetches, started on activation, on pull-to-refresh and after a delete. A single
 * request field holds whichever fetch or delete is current, and its state decides whether a new
 * fetch starts and whether onDestroyed cancels it. Fetch callbacks re-query Realm, then switch
 * between the list and the no-events text and hide the loader and refresh spinner. Each row's menu
 * opens a bottom sheet whose options push an edit screen or confirm and send a delete, whose
 * callbacks show a dialog and fetch again.
 */
package app.events;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.competition.result.OptionPairView;
import app.events.form.DeleteEventRequest;
import app.events.form.NewEventScreen;
import app.ext.DialogsKt;
import app.ext.IntentsKt;
import app.ext.ResourcesKt;
import app.ext.WindowExtensionsKt;
import app.model.EventModel;
import app.model.SupportAgent;
import app.nav.MainScreen;
import app.navigation.StackHostFragment;
import app.networking.BaseRequest;
import app.screen.Screen;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import nl.selvalia.dorus.screens.base.BaseScreen;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import app.web.OpenUrlAction;

import transition.SlideYTransition;

import kotlin.text.StringsKt;

/**
 * Lists events from Realm: pinned ones first, then by ascending time. This fragment owns a Realm
 * instance from construction until onDestroyed.
 */
public final class EventsFragment extends BaseScreen {

    /**
     * Built on the first getViews call from getContext() at that moment, so nothing may call
     * getViews before the fragment has a context; createContainer returns this same instance.
     */
    private final Lazy views;
    private final Realm realm;
    private SupportAgent user;
    /**
     * The one request currently tracked, either a GetEventsRequest or a DeleteEventRequest; each
     * new one replaces the previous reference, and its state gates new fetches and the cancel in
     * onDestroyed.
     */
    private BaseRequest request;
    private RealmResults<EventModel> events;
    // set when an image is opened, so that coming back does not fetch the events again
    private boolean skipResumeLoad;

    public EventsFragment() {
        views = LazyKt.lazy(() -> new EventsView(getContext()));
        realm = Realm.getDefaultInstance();
        Intrinsics.checkNotNullExpressionValue(realm, "realm");
        RealmQuery query = realm.where(SupportAgent.class);
        Intrinsics.checkExpressionValueIsNotNull(query, "this.where(T::class.java)");
        // findFirst gives the first stored SupportAgent and checkNotNull throws when there is
        // none, so an agent must already be stored in Realm before this fragment is constructed.
        Object agent = query.findFirst();
        Intrinsics.checkNotNull(agent);
        Intrinsics.checkNotNullExpressionValue(agent, "realm.where<User>().findFirst()!!");
        user = (SupportAgent) agent;
        Intrinsics.checkNotNullExpressionValue(realm, "realm");
        RealmQuery eventQuery = realm.where(EventModel.class);
        Intrinsics.checkExpressionValueIsNotNull(eventQuery, "this.where(T::class.java)");
        // Pinned events come first (pinned descending), and within each group the earliest
        // eventTimestamp first; onGetEventsRequestSuccess repeats this exact query and sort, so
        // change both together.
        events = eventQuery.findAll().sort("pinned", Sort.DESCENDING, "eventTimestamp", Sort.ASCENDING);
    }

    private final EventsView getViews() {
        return (EventsView) this.views.getValue();
    }

    /**
     * Goes two levels up, to the parent host's own parent, and returns it only when it is a
     * MainScreen; with any other parent, or none, it returns null and the add, edit and image
     * actions do nothing.
     */
    private final MainScreen findNavigationHost() {
        Screen screen = getParentHost();
        Screen parentScreen;
        if (screen == null) {
            parentScreen = null;
        } else {
            parentScreen = screen.getParent();
        }
        return parentScreen instanceof MainScreen ? (MainScreen) parentScreen : null;
    }

    private final void setupAdapter() {
        Intrinsics.checkNotNull(this.events);
        // The adapter is given the current events results and the agent's id; it is built once,
        // and later refreshes only call notifyDataSetChanged on it.
        EventAdapter adapter = new EventAdapter(getLifecycle(), this.events, this.user.getId());
        adapter.setButtonClickListener(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            getContext().startActivity(IntentsKt.createViewIntent(it.getButtonUrl()));
            return Unit.INSTANCE;
        });
        adapter.setMenuClickListener(event -> {
            Intrinsics.checkNotNullParameter(event, "event");
            showBottomSheet(event);
            return Unit.INSTANCE;
        });
        adapter.setPlayClickListener(PlayVideoAction.INSTANCE);
        // Blank or whitespace-only URLs are ignored; otherwise SlideYTransition is set on the
        // stack host first, and only then is OpenUrlAction pushed for the URL.
        adapter.setImageClickListener(url -> {
            Intrinsics.checkNotNullParameter(url, "url");
            if (!StringsKt.isBlank(url)) {
                // Returning from the opened image then skips one onActivated fetch.
                skipResumeLoad = true;
                Screen screen = findNavigationHost();
                if (screen != null) {
                    StackHostFragment stackHost = screen.getParentHost();
                    if (stackHost != null) {
                        StackHostFragment.overrideTransition$default(stackHost, new SlideYTransition(), false, 2, null);
                    }
                }
                Screen pushHost = findNavigationHost();
                if (pushHost != null) {
                    StackHostFragment stackHost = pushHost.getParentHost();
                    if (stackHost != null) {
                        stackHost.pushScreen(new OpenUrlAction(url));
                    }
                }
            }
            return Unit.INSTANCE;
        });
        getViews().getRecyclerView().setAdapter(adapter);
        // Visibility is set here because attachInsetsListener calls this without changing the
        // list's visibility itself.
        getViews().getRecyclerView().setVisibility(View.VISIBLE);
    }

    /**
     * Called through DeleteFailureCallback when a DeleteEventRequest fails; it only shows a dialog
     * and leaves the list and the request field as they are.
     */
    final void onDeleteEventRequestFailure() {
        DialogsKt.showErrorDialog$default(getContext(), ResourcesKt.getStringRes(getContext(), nl.selvalia.dorus.R.string.events_event_delete_failed), null, 2, null);
    }

    /**
     * Called through DeleteSuccessCallback: redraws the list from the current results, starts a
     * fresh GetEventsRequest whose callbacks re-query and redraw again, and shows the
     * events_event_deleted text through the error-dialog helper.
     */
    final void onDeleteEventRequestSuccess() {
        RecyclerView.Adapter adapter = getViews().getRecyclerView().getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // This replaces the finished delete in the request field, so onRefresh, onActivated and
        // onDestroyed now check the new fetch.
        this.request = new GetEventsRequest(() -> {
            onGetEventsRequestSuccess();
            return Unit.INSTANCE;
        }, () -> {
            onGetEventsRequestFailure();
            return Unit.INSTANCE;
        });
        DialogsKt.showErrorDialog$default(getContext(), ResourcesKt.getStringRes(getContext(), nl.selvalia.dorus.R.string.events_event_deleted), null, 2, null);
    }

    /**
     * Three cases: results exist but are empty, so the dialog gets the failed request and no
     * message; results are non-empty and the user pulled to refresh, so a failed-fetching message
     * shows; non-empty without a pull, so only the loader fades. Null results take the second or
     * third path.
     */
    private final void onGetEventsRequestFailure() {
        RealmResults<EventModel> events = this.events;
        if (events != null && events.size() == 0) {
            DialogsKt.showErrorDialog$default(getContext(), null, this.request, 1, null);
        } else {
            if (getViews().getSwipeRefreshLayout().isRefreshing()) {
                DialogsKt.showErrorDialog$default(getContext(), ResourcesKt.getStringRes(getContext(), nl.selvalia.dorus.R.string.failed_fetching_latest_events), null, 2, null);
            }
            getViews().getLoaderView().fadeOut(false);
        }
        // Runs in every case, so the spinner never stays on after a failed fetch.
        getViews().getSwipeRefreshLayout().setRefreshing(false);
    }

    /**
     * Re-runs the constructor's query rather than reading the old results, and stores the new
     * results in events.
     */
    private final void onGetEventsRequestSuccess() {
        Realm realm = this.realm;
        Intrinsics.checkNotNullExpressionValue(realm, "realm");
        RealmQuery query = realm.where(EventModel.class);
        Intrinsics.checkExpressionValueIsNotNull(query, "this.where(T::class.java)");
        RealmResults sortedEvents = query.findAll().sort("pinned", Sort.DESCENDING, "eventTimestamp", Sort.ASCENDING);
        this.events = sortedEvents;
        // Example: the screen opened with zero events, so attachInsetsListener set no adapter; the
        // first fetch returns three events, the adapter is still null here and setupAdapter builds
        // it, while later fetches only notify the existing adapter.
        if (sortedEvents != null && sortedEvents.size() == 0) {
            getViews().getNoEventsText().setVisibility(View.VISIBLE);
            getViews().getRecyclerView().setVisibility(View.GONE);
        } else {
            if (getViews().getRecyclerView().getAdapter() == null) {
                setupAdapter();
            } else {
                RecyclerView.Adapter adapter = getViews().getRecyclerView().getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            getViews().getRecyclerView().setVisibility(View.VISIBLE);
            getViews().getNoEventsText().setVisibility(View.GONE);
        }
        // Loader and spinner are cleared on both the empty and the non-empty path.
        getViews().getLoaderView().fadeOut(false);
        getViews().getSwipeRefreshLayout().setRefreshing(false);
    }

    /**
     * NewEventScreen gets null here, meaning there is no event to edit; onEditClicked passes the
     * chosen event instead.
     */
    private static final void onAddClick(EventsFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Screen screen = fragment.findNavigationHost();
        if (screen != null) {
            StackHostFragment stackHost = screen.getParentHost();
            if (stackHost != null) {
                stackHost.pushScreen(new NewEventScreen(null));
            }
        }
    }

    private static final void onRefresh(EventsFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        BaseRequest request = fragment.request;
        // only fetch again when no request is running or waiting to start
        if ((request == null ? null : request.getState()) != BaseRequest.RequestState.ONGOING) {
            BaseRequest currentRequest = fragment.request;
            // Worked cases: a null request gives a null state, so both checks pass and a fetch
            // starts; ONGOING or INITIAL fails a check and falls through, stopping the spinner at
            // once.
            if ((currentRequest != null ? currentRequest.getState() : null) != BaseRequest.RequestState.INITIAL) {
                fragment.request = new GetEventsRequest(() -> {
                    fragment.onGetEventsRequestSuccess();
                    return Unit.INSTANCE;
                }, () -> {
                    fragment.onGetEventsRequestFailure();
                    return Unit.INSTANCE;
                });
                // Returning keeps the spinner running; the fetch's success or failure callback
                // turns it off.
                return;
            }
        }
        fragment.getViews().getSwipeRefreshLayout().setRefreshing(false);
    }

    /**
     * Reuses the single bottom sheet from EventsView but gives it a new OptionPairView on every
     * call, so each opening binds its listeners to the event just tapped.
     */
    private final void showBottomSheet(EventModel event) {
        com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet = getViews().getBottomSheet();
        Context context = bottomSheet.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        OptionPairView optionPair = new OptionPairView(context);
        EventsFragment fragment = this;
        // The bottom option edits and the top option deletes; the labels set below follow the same
        // pairing.
        optionPair.getBottomOption().setOnClickListener(view -> onEditClicked(bottomSheet, fragment, event, view));
        optionPair.getTopOption().setOnClickListener(view -> onDeleteClicked(bottomSheet, fragment, event, view));
        TextView bottomOptionText = optionPair.getBottomOptionText();
        Context editTextContext = bottomSheet.getContext();
        Intrinsics.checkNotNullExpressionValue(editTextContext, "context");
        bottomOptionText.setText(ResourcesKt.getStringRes(editTextContext, nl.selvalia.dorus.R.string.bottom_sheet_edit_event));
        TextView topOptionText = optionPair.getTopOptionText();
        Context deleteTextContext = bottomSheet.getContext();
        Intrinsics.checkNotNullExpressionValue(deleteTextContext, "context");
        topOptionText.setText(ResourcesKt.getStringRes(deleteTextContext, nl.selvalia.dorus.R.string.bottom_sheet_delete_event));
        bottomSheet.setContentView(optionPair);
        bottomSheet.show();
    }

    /**
     * Dismisses the sheet before pushing the edit screen for this event; with no MainScreen host
     * the push is skipped but the sheet still closes.
     */
    private static final void onEditClicked(com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet, EventsFragment fragment, EventModel event, View view) {
        Intrinsics.checkNotNullParameter(bottomSheet, "$this_apply");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(event, "$event");
        bottomSheet.dismiss();
        Screen screen = fragment.findNavigationHost();
        if (screen != null) {
            StackHostFragment stackHost = screen.getParentHost();
            if (stackHost != null) {
                stackHost.pushScreen(new NewEventScreen(event));
            }
        }
    }

    private static final void onDeleteClicked(com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet, EventsFragment fragment, EventModel event, View view) {
        Intrinsics.checkNotNullParameter(bottomSheet, "$this_apply");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(event, "$event");
        bottomSheet.dismiss();
        Context context = bottomSheet.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Context messageContext = bottomSheet.getContext();
        Intrinsics.checkNotNullExpressionValue(messageContext, "context");
        // The delete is created only inside the lambda given to showConfirmDialog, so nothing is
        // sent until that dialog invokes it.
        DialogsKt.showConfirmDialog(context, ResourcesKt.getStringRes(messageContext, nl.selvalia.dorus.R.string.events_event_delete_confirmation), () -> {
            // The delete takes over the request field, so the state checks in onRefresh and
            // onActivated and the cancel in onDestroyed now apply to it.
            fragment.request = new DeleteEventRequest(event.getIdValue(), new DeleteSuccessCallback(fragment), new DeleteFailureCallback(fragment));
            return Unit.INSTANCE;
        });
    }

    @Override
    public void attachInsetsListener() {
        super.attachInsetsListener();
        RealmResults<EventModel> events = this.events;
        // Events are shown right away unless the results are known to be empty; in that case the
        // loader fades in and the adapter waits for a non-empty fetch.
        if (events == null || events.size() != 0) {
            setupAdapter();
        } else {
            getViews().getLoaderView().fadeIn(true);
        }
        EventsFragment fragment = this;
        getViews().getAddButton().setOnClickListener(view -> onAddClick(fragment, view));
        // onRefresh decides whether a pull actually starts a fetch or just stops the spinner.
        getViews().getSwipeRefreshLayout().setOnRefreshListener(() -> onRefresh(fragment));
    }

    @Override
    public void applyParentInsets() {
        super.applyParentInsets();
        Window window = getActivity().getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "activity.window");
        WindowExtensionsKt.setLightStatusBar(window, true);
    }

    @Override
    public void onActivated() {
        super.onActivated();
        // Skipped once after an image was opened; otherwise the loader shows only when there are
        // no results, and a fetch starts unless one is ONGOING. Unlike onRefresh, an INITIAL
        // request does not block a new fetch here.
        if (!skipResumeLoad) {
            if (this.events == null) {
                getViews().getLoaderView().fadeIn(true);
            }
            BaseRequest request = this.request;
            if ((request == null ? null : request.getState()) != BaseRequest.RequestState.ONGOING) {
                this.request = new GetEventsRequest(() -> {
                    onGetEventsRequestSuccess();
                    return Unit.INSTANCE;
                }, () -> {
                    onGetEventsRequestFailure();
                    return Unit.INSTANCE;
                });
            }
        }
        // Cleared on every activation, skipped or not, so a return from an image avoids exactly
        // one fetch.
        this.skipResumeLoad = false;
    }

    @Override
    public EventsView createContainer() {
        // Returns the lazily built EventsView; whichever call reaches getViews first creates it.
        return getViews();
    }

    @Override
    public void onDestroyed() {
        super.onDestroyed();
        BaseRequest request = this.request;
        // A null request skips the cancel; any state other than DONE, including INITIAL, is
        // cancelled.
        if ((request == null ? null : request.getState()) != BaseRequest.RequestState.DONE) {
            BaseRequest currentRequest = this.request;
            if (currentRequest != null) {
                currentRequest.cancel();
            }
        }
        // Closed last; events, user and the rows the adapter reads come from this Realm and must
        // not be used after this.
        this.realm.close();
    }
}
