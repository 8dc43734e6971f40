/*
 * Shows one competition from the local Realm store in three tabs (schedule, ranking and rules) and
 * keeps it current through network requests. The constructor reads the stored Competition and the
 * SupportAgent. attachInsetsListener wires the tab and swipe-refresh listeners, shows cached data
 * and creates a GetCompetitionRequest. That request's callbacks re-read the Competition and redraw
 * the selected tab. Tapping a match opens EditMatchResultDialog, whose save button sends a
 * PatchCompetitionMatchRequest; its callbacks either refresh the list and dismiss the dialog or
 * show the failure text. The request, realm and scroll states are shared fields, and onDestroyed
 * cancels pending requests and closes the realm.
 */
package app.competition;

import android.app.Dialog;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ext.DialogsKt;
import app.ext.JsonExtensionsKt;
import app.ext.OkHttpExtensionsKt;
import app.ext.ResourcesKt;
import app.ext.WindowExtensionsKt;

import app.competition.result.EditMatchResultDialog;
import app.competition.result.LoaderView;
import app.competition.result.LoadingButton;
import app.competition.result.RichTextView;

import app.model.Competition;
import app.model.GameModel;
import app.model.MatchModel;
import app.model.MemberScore;
import app.model.SupportAgent;

import app.nav.MainScreen;
import app.navigation.StackHostFragment;
import app.networking.BaseRequest;
import app.screen.Screen;
import app.screen.ScreenContainer;

import app.web.OpenUrlAction;

import kotlin.text.StringsKt;

import kotlin.Unit;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import okhttp3.RequestBody;

import nl.selvalia.dorus.screens.base.BaseScreen;

import kotlin.jvm.internal.Intrinsics;

import transition.SlideYTransition;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.Sdk27PropertiesKt;

public final class CompetitionScreen extends BaseScreen {

	/**
	 * Built on the first getViews call, so the view tree is created only once a method needs it;
	 * createContainer returns this same instance.
	 */
	private final kotlin.Lazy views = kotlin.LazyKt.lazy(() -> new CompetitionView(getContext()));
	/**
	 * Opened when the screen is created and closed in onDestroyed; every query in this class runs
	 * on it, so none may run after destruction.
	 */
	private final Realm realm = Realm.getDefaultInstance();
	/**
	 * Null when nothing is stored yet. showTab fills content only when it is non-null, while the
	 * adapter and dialog paths assert it with checkNotNull.
	 */
	private Competition competition;
	/**
	 * Must exist in Realm when the screen is built; its id marks the current player in both
	 * adapters.
	 */
	private SupportAgent user;
	/**
	 * False until the schedule tab is first shown; that first showing jumps to the next upcoming
	 * match, and later showings restore the saved position instead.
	 */
	private boolean initialScrollDone;
	/**
	 * The latest competition fetch or match patch; its state decides whether refresh and tab
	 * clicks create a new fetch.
	 */
	private BaseRequest request;
	// A fetch that a patch replaced in request while it still ran; onDestroyed cancels it too.
	private BaseRequest replacedRequest;
	/**
	 * Last dialog opened by showEditDialog; the patch callbacks reach its loader, failure text and
	 * popup through this field.
	 */
	private EditMatchResultDialog editDialog;
	/**
	 * Layout-manager states are saved per tab by saveScrollState, because both tabs share one
	 * RecyclerView and its position would otherwise carry over between them.
	 */
	private Parcelable scheduleScrollState;
	private Parcelable rankingScrollState;
	/**
	 * Null until showTab first runs; getCompetitionRequestOnSuccess redraws this tab, falling back
	 * to SCHEDULE when it is null.
	 */
	private Tab selectedTab;

	/**
	 * Both rows are read synchronously on creation. A missing Competition is allowed, but a
	 * missing SupportAgent makes checkNotNull throw, so the agent must be stored before this
	 * screen is built.
	 */
	public CompetitionScreen() {
		Intrinsics.checkNotNullExpressionValue(realm, "realm");
		RealmQuery query = realm.where(Competition.class);
		Intrinsics.checkExpressionValueIsNotNull(query, "this.where(T::class.java)");
		this.competition = (Competition) query.findFirst();

		Realm realm = this.realm;
		Intrinsics.checkNotNullExpressionValue(realm, "realm");
		RealmQuery agentQuery = realm.where(SupportAgent.class);
		Intrinsics.checkExpressionValueIsNotNull(agentQuery, "this.where(T::class.java)");
		Object agent = agentQuery.findFirst();
		Intrinsics.checkNotNull(agent);
		Intrinsics.checkNotNullExpressionValue(agent, "realm.where<User>().findFirst()!!");
		this.user = (SupportAgent) agent;
	}

	/**
	 * These static forwarders let the lambdas, the handler classes and other package members reach
	 * private members; each passes its screen straight through.
	 */
	public static final void getCompetitionRequestOnFailure(CompetitionScreen screen) {
	screen.getCompetitionRequestOnFailure();
}

	public static final void getCompetitionRequestOnSuccess(CompetitionScreen screen) {
	screen.getCompetitionRequestOnSuccess();
}

	public static final Realm getRealm(CompetitionScreen screen) {
	return screen.realm;
}

	public static final RequestBody createResultBody(CompetitionScreen screen, EditMatchResultDialog dialog, Integer gameTypeId) {
	return screen.buildResultBody(dialog, gameTypeId);
}

	public static final MainScreen getNavigationHost(CompetitionScreen screen) {
	return screen.findNavigationHost();
}

	public static final void onMatchClicked(CompetitionScreen screen, MatchModel match) {
	screen.showEditDialog(match);
}

	public static final void onPatchCompetitionMatchFailure(CompetitionScreen screen) {
	screen.onPatchCompetitionMatchFailure();
}

	public static final void onPatchCompetitionMatchSuccess(CompetitionScreen screen) {
	screen.onPatchCompetitionMatchSuccess();
}

	public static final void setRequest(CompetitionScreen screen, BaseRequest request) {
	// A request it replaces that still runs is kept, so that onDestroyed cancels it too.
	if (screen.request != null && screen.request.getState() != BaseRequest.RequestState.DONE) screen.replacedRequest = screen.request;
	screen.request = request;
}

	/**
	 * Stops the pull-to-refresh spinner. The error dialog appears only when there is no cached
	 * competition to show, so a failed refresh over stored data stays silent.
	 */
	private final void getCompetitionRequestOnFailure() {
		if (getViews().getSwipeRefreshLayout().isRefreshing()) {
			getViews().getSwipeRefreshLayout().setRefreshing(false);
		}

		if (competition == null) {
			DialogsKt.showErrorDialog$default(getContext(), null, request, 1, null);
		}
	}

	/**
	 * The request's result is not read directly: the Competition is re-read from Realm, then the
	 * previous tab (or SCHEDULE) is redrawn. With no stored competition, the tabs are unstyled and
	 * disabled, the adapter is dropped and the empty text appears. Either way the spinner and the
	 * loader are stopped.
	 */
	private final void getCompetitionRequestOnSuccess() {
		Tab tab = selectedTab;

		Realm realm = this.realm;
		Intrinsics.checkNotNullExpressionValue(realm, "realm");
		RealmQuery query = realm.where(Competition.class);
		Intrinsics.checkExpressionValueIsNotNull(query, "this.where(T::class.java)");
		if ((competition = (Competition) query.findFirst()) != null) {
			if (tab != null) {
				showTab(tab);
			} else {
				showTab(Tab.SCHEDULE);
			}

			// For RULES the list stays hidden, because showTab already hid it and showed only the
			// rules container. Example: if tab is null, SCHEDULE was just shown, and null !=
			// RULES, so the list is refreshed and made visible.
			if (tab != Tab.RULES) {
				RecyclerView.Adapter adapter = getViews().getRecyclerView().getAdapter();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}

				getViews().getRecyclerView().setVisibility(View.VISIBLE);
			}

			getViews().getNoCompetitionText().setVisibility(View.GONE);
			setTabsEnabled(true);
		} else {
			resetTabStyles();
			setTabsEnabled(false);
			getViews().getRecyclerView().setAdapter(null);
			getViews().getRecyclerView().setVisibility(View.GONE);
			getViews().getRankingTitles().setVisibility(View.GONE);
			getViews().getNoCompetitionText().setVisibility(View.VISIBLE);
		}

		getViews().getSwipeRefreshLayout().setRefreshing(false);
		getViews().getLoaderView().fadeOut(false);
	}

	/**
	 * Builds the JSON patch. status is "played" when a result is selected and "notPlayed" when it
	 * is null. The result and gameTypeID values go to jsonOf as given, null included.
	 */
	private final RequestBody buildResultBody(EditMatchResultDialog dialog, Integer gameTypeId) {
		return OkHttpExtensionsKt.toRequestBody(JsonExtensionsKt.jsonOf(kotlin.TuplesKt.to("status", dialog.getSelectedResult() != null ? "played" : "notPlayed"), kotlin.TuplesKt.to("result", dialog.getSelectedResult()), kotlin.TuplesKt.to("gameTypeID", gameTypeId)));
	}

	private final CompetitionView getViews() {
		return (CompetitionView) views.getValue();
	}

	/**
	 * Walks two levels up, to the parent host's parent, and returns it only when it is a
	 * MainScreen. A missing link or another type gives null, and callers then skip navigation.
	 */
	private final MainScreen findNavigationHost() {
		Screen host = getParentHost();
		Screen parent;
		if (host == null) {
			parent = null;
		} else {
			parent = host.getParent();
		}

		return parent instanceof MainScreen ? (MainScreen) parent : null;
	}

	/**
	 * Hides all three content areas so showTab can make only the selected one visible.
	 */
	private final void hideContentViews() {
		getViews().getRankingTitles().setVisibility(View.GONE);
		getViews().getRecyclerView().setVisibility(View.GONE);
		getViews().getRulesContainer().setVisibility(View.GONE);
	}

	/**
	 * Games go to bind sorted by sortOrder. Storing the dialog in editDialog lets the patch
	 * callbacks find it later, and opening another dialog replaces that reference.
	 */
	private final void showEditDialog(MatchModel match) {
		EditMatchResultDialog dialog = new EditMatchResultDialog(getContext(), AnkoContext.Companion.create(getContext(), getViews(), false));

		Competition current = this.competition;
		Intrinsics.checkNotNull(current);
		RealmResults<GameModel> games = current.getGameList().sort("sortOrder");
		Intrinsics.checkNotNullExpressionValue(games, "competition!!.games.sort(\"sortOrder\")");
		dialog.bind(match, games, user);

		dialog.getSaveButton().setOnClickListener((view) -> onEditDialogSave(dialog, this, match, view));

		this.editDialog = dialog;

		// The constructor only builds the dialog; it shows once bound and wired.
		Dialog popup = dialog.getDialog();
		if (popup != null) {
			popup.show();
		}
	}

	/**
	 * Both branches send the same patch. The game type id comes from the GameModel whose title
	 * equals the dropdown text, and is null when no title matches. Example: a dropdown title
	 * absent from Realm sends gameTypeID null. The loader fades in before the request is created.
	 * A null result skips confirmation and is sent as notPlayed.
	 */
	private static final void onEditDialogSave(EditMatchResultDialog dialog, CompetitionScreen screen, MatchModel match, View view) {
		Intrinsics.checkNotNullParameter(dialog, "$dialog");
		Intrinsics.checkNotNullParameter(screen, "this$0");
		Intrinsics.checkNotNullParameter(match, "$competitionMatch");
		if (dialog.getSelectedResult() != null) {
			// An existing result is only changed after the user confirms
			DialogsKt.showConfirmDialog(screen.getContext(), ResourcesKt.getStringRes(screen.getContext(), nl.selvalia.dorus.R.string.competition_edit_result_confirmation), () -> {

				dialog.getSaveButton().getLoaderView().fadeIn(true);

				Realm realm = getRealm(screen);
				Intrinsics.checkNotNullExpressionValue(realm, "realm");
				RealmQuery query = realm.where(GameModel.class);
				Intrinsics.checkExpressionValueIsNotNull(query, "this.where(T::class.java)");
				GameModel game = (GameModel) query.equalTo("title", dialog.getDropdown().getSelectedItem().toString()).findFirst();
				Integer gameTypeId = game == null ? null : game.getIdValue();
				setRequest(screen, new PatchCompetitionMatchRequest(match.getIdValue(), createResultBody(screen, dialog, gameTypeId), new PatchSuccessHandler(screen), new PatchFailureHandler(screen)));
				return Unit.INSTANCE;
			});
		} else {

			dialog.getSaveButton().getLoaderView().fadeIn(true);

			Realm realm = screen.realm;
			Intrinsics.checkNotNullExpressionValue(realm, "realm");
			RealmQuery query = realm.where(GameModel.class);
			Intrinsics.checkExpressionValueIsNotNull(query, "this.where(T::class.java)");
			GameModel game = (GameModel) query.equalTo("title", dialog.getDropdown().getSelectedItem().toString()).findFirst();
			Integer gameTypeId = game == null ? null : game.getIdValue();
			// Same request as the confirmed branch, with lambdas in place of the handler classes;
			// both end in the same two methods.
			setRequest(screen, new PatchCompetitionMatchRequest(match.getIdValue(), screen.buildResultBody(dialog, gameTypeId), () -> {
				onPatchCompetitionMatchSuccess(screen);
				return Unit.INSTANCE;
			}, () -> {
				onPatchCompetitionMatchFailure(screen);
				return Unit.INSTANCE;
			}));
		}
	}

	/**
	 * Stops the save button's loader and shows the failure text, leaving the dialog open. Each
	 * null step in the chain (no dialog, no button) skips only that part.
	 */
	private final void onPatchCompetitionMatchFailure() {
		EditMatchResultDialog dialog = this.editDialog;
		LoaderView loader;
		if (dialog == null) {
			loader = null;
		} else {
			LoadingButton saveButton = dialog.getSaveButton();
			if (saveButton == null) {
				loader = null;
			} else {
				loader = saveButton.getLoaderView();
			}
		}

		if (loader != null) {
			loader.fadeOut(false);
		}

		EditMatchResultDialog editDialog = this.editDialog;
		TextView view;
		if (editDialog == null) {
			view = null;
		} else {
			view = editDialog.getSaveFailed();
		}

		if (view != null) {
			view.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Re-reads the Competition so the list reflects the patch, notifies whatever adapter is set on
	 * the shared RecyclerView, and dismisses the edit popup.
	 */
	private final void onPatchCompetitionMatchSuccess() {

		Realm realm = this.realm;
		Intrinsics.checkNotNullExpressionValue(realm, "realm");
		RealmQuery query = realm.where(Competition.class);
		Intrinsics.checkExpressionValueIsNotNull(query, "this.where(T::class.java)");
		competition = (Competition) query.findFirst();

		RecyclerView.Adapter adapter = getViews().getRecyclerView().getAdapter();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}

		EditMatchResultDialog dialog = editDialog;

		Dialog popup = null;
		if (dialog == null) {
			popup = null;
		} else {
			popup = dialog.getDialog();
		}

		if (popup != null) {
			popup.dismiss();
		}
	}

	/**
	 * Creates a new fetch only when the current request is neither ONGOING nor INITIAL. A null
	 * request counts as neither, so it always leads to a fetch. In that branch the early return
	 * leaves the spinner on until the callbacks stop it; otherwise, for example while a fetch is
	 * ONGOING, the spinner is turned off at once.
	 */
	private static final void onSwipeRefresh(CompetitionScreen screen) {
		Intrinsics.checkNotNullParameter(screen, "this$0");

		BaseRequest lastRequest = screen.request;
		if ((lastRequest == null ? null : lastRequest.getState()) != BaseRequest.RequestState.ONGOING) {
			BaseRequest currentRequest = screen.request;
			if ((currentRequest != null ? currentRequest.getState() : null) != BaseRequest.RequestState.INITIAL) {
				screen.request = new GetCompetitionRequest(() -> {
					getCompetitionRequestOnSuccess(screen);
					return Unit.INSTANCE;
				}, () -> {
					getCompetitionRequestOnFailure(screen);
					return Unit.INSTANCE;
				});
				return;
			}
		}

		screen.getViews().getSwipeRefreshLayout().setRefreshing(false);
	}

	/**
	 * Saves the position of the tab being left, so it must run before selectedTab changes. RULES
	 * and null save nothing, since rules use their own container.
	 */
	private final void saveScrollState() {

		if (selectedTab == Tab.SCHEDULE) {
			RecyclerView.LayoutManager layoutManager = getViews().getRecyclerView().getLayoutManager();
			scheduleScrollState = layoutManager != null ? layoutManager.onSaveInstanceState() : null;
		} else if (selectedTab == Tab.RANKING) {
			RecyclerView.LayoutManager layoutManager = getViews().getRecyclerView().getLayoutManager();
			rankingScrollState = layoutManager != null ? layoutManager.onSaveInstanceState() : null;
		}
	}

	public enum Tab {
		RANKING,
		SCHEDULE,
		RULES;

		private Tab() {
		}
	}

	/**
	 * Scroll state is saved under the old tab, then styles and content are reset before the chosen
	 * tab gets the white pill and dark purple text. Example: going from SCHEDULE to RANKING stores
	 * the schedule position, then showRankingTab restores the ranking one. With no competition
	 * only the reset happens, leaving every tab unstyled.
	 */
	private final void showTab(Tab tab) {
		saveScrollState();
		selectedTab = tab;

		resetTabStyles();
		hideContentViews();

		if (competition != null) {

			Tab current = selectedTab;
			if (current == null) {

			} else {
				switch (current) {
					case SCHEDULE: {
						Sdk27PropertiesKt.setBackgroundResource(getViews().getScheduleButton(), nl.selvalia.dorus.R.drawable.pill_shaped_background_white);
						CustomViewPropertiesKt.setTextColorResource(getViews().getScheduleButtonText(), nl.selvalia.dorus.R.color.darkPurple);
						getViews().getRecyclerView().setVisibility(View.VISIBLE);
						showScheduleTab();
						break;
					}
					case RANKING: {
						Sdk27PropertiesKt.setBackgroundResource(getViews().getRankingButton(), nl.selvalia.dorus.R.drawable.pill_shaped_background_white);
						CustomViewPropertiesKt.setTextColorResource(getViews().getRankingButtonText(), nl.selvalia.dorus.R.color.darkPurple);
						getViews().getRankingTitles().setVisibility(View.VISIBLE);
						getViews().getRecyclerView().setVisibility(View.VISIBLE);
						showRankingTab();
						break;
					}
					case RULES: {
						Sdk27PropertiesKt.setBackgroundResource(getViews().getRulesButton(), nl.selvalia.dorus.R.drawable.pill_shaped_background_white);
						CustomViewPropertiesKt.setTextColorResource(getViews().getRulesButtonText(), nl.selvalia.dorus.R.color.darkPurple);
						// Cleared first so repeated visits do not stack duplicate rule views; one
						// RichTextView is then added per game in sortOrder.
						getViews().getRulesContainer().removeAllViews();

						Competition rulesSource = competition;
						Intrinsics.checkNotNull(rulesSource);
						Iterable<GameModel> sortedRules = rulesSource.getGameList().sort("sortOrder");
						Intrinsics.checkNotNullExpressionValue(sortedRules, "sortedRules");

						for (GameModel game : sortedRules) {
							LinearLayout rulesContainer = getViews().getRulesContainer();
							RichTextView richText = new RichTextView(getContext());
							richText.setText(game.getGameRulesValue());
							rulesContainer.addView(richText);
						}

						getViews().getRulesContainer().setVisibility(View.VISIBLE);
						break;
					}
				}
			}
		}

	}

	/**
	 * A new ScoreAdapter is made each time the tab opens, and rankingScrollState is restored only
	 * after the adapter is set on the shared list.
	 */
	private final void showRankingTab() {
		Competition current = this.competition;
		Intrinsics.checkNotNull(current);
		RealmList<MemberScore> scores = current.getScoreList();
		int currentPlayerId = user.getId();

		ScoreAdapter adapter = new ScoreAdapter(scores, currentPlayerId);
		adapter.setItemClickListener(new kotlin.jvm.functions.Function1() {
		@Override
		public Object invoke(Object value) {
			String url = (String) value;
			Intrinsics.checkNotNullParameter(url, "url");
			// Blank URLs are ignored. Otherwise, when a MainScreen host with a parent stack
			// exists, the SlideYTransition override is set first and then OpenUrlAction is pushed;
			// without one, nothing happens.
			if (!StringsKt.isBlank(url)) {

				Screen host = CompetitionScreen.getNavigationHost(CompetitionScreen.this);
				if (host != null) {
					StackHostFragment stack = host.getParentHost();
					if (stack != null) {
						StackHostFragment.overrideTransition$default(stack, new SlideYTransition(), false, 2, null);
					}
				}

				Screen pushHost = CompetitionScreen.getNavigationHost(CompetitionScreen.this);
				if (pushHost != null) {
					StackHostFragment pushStack = pushHost.getParentHost();
					if (pushStack != null) {
						pushStack.pushScreen(new OpenUrlAction(url));
					}
				}
			}

			return Unit.INSTANCE;
		}
		});

		getViews().getRecyclerView().setAdapter(adapter);

		RecyclerView.LayoutManager layoutManager = getViews().getRecyclerView().getLayoutManager();
		if (layoutManager != null) {
			layoutManager.onRestoreInstanceState(rankingScrollState);
		}

	}

	/**
	 * Match taps open the edit dialog, and player taps open a non-blank URL the same way as the
	 * ranking tab. The scroll is applied just before the new adapter is attached.
	 */
	private final void showScheduleTab() {

		Competition current = this.competition;
		Intrinsics.checkNotNull(current);
		RealmList<MatchModel> matches = current.getMatchList();
		int currentPlayerId = user.getId();

		CompetitionMatchAdapter adapter = new CompetitionMatchAdapter(matches, currentPlayerId);
		adapter.setOnMatchClick(new kotlin.jvm.functions.Function1() {
		@Override
		public Object invoke(Object value) {
			MatchModel competitionMatch = (MatchModel) value;

			Intrinsics.checkNotNullParameter(competitionMatch, "competitionMatch");
			onMatchClicked(CompetitionScreen.this, competitionMatch);
			return Unit.INSTANCE;
		}
		});

		adapter.setOnPlayerClick(new kotlin.jvm.functions.Function1() {
		@Override
		public Object invoke(Object value) {
			String url = (String) value;
			Intrinsics.checkNotNullParameter(url, "url");
			if (!StringsKt.isBlank(url)) {

				Screen host = CompetitionScreen.getNavigationHost(CompetitionScreen.this);
				if (host != null) {
					StackHostFragment stack = host.getParentHost();
					if (stack != null) {
						StackHostFragment.overrideTransition$default(stack, new SlideYTransition(), false, 2, null);
					}
				}

				Screen pushHost = CompetitionScreen.getNavigationHost(CompetitionScreen.this);
				if (pushHost != null) {
					StackHostFragment pushStack = pushHost.getParentHost();
					if (pushStack != null) {
						pushStack.pushScreen(new OpenUrlAction(url));
					}
				}
			}

			return Unit.INSTANCE;
		}
		});

		Competition matchesSource = this.competition;
		Intrinsics.checkNotNull(matchesSource);
		scrollToUpcomingGame(matchesSource.getMatchList());
		getViews().getRecyclerView().setAdapter(adapter);
	}

	// The first time, scroll to the first match that lies in the future; afterwards restore the saved position
	private final void scrollToUpcomingGame(RealmList<MatchModel> matches) {
		RecyclerView.LayoutManager layoutManager;
		if (!initialScrollDone) {
			int index = 0;
			int size = matches.size();
			if (size > 0) {
				// Linear search for the first match whose timestamp, taken in seconds and compared
				// against currentTimeMillis / 1000, is later than now. Example: with now 1700 s
				// and timestamps 1600 and 1800, the list scrolls to index 1. If no match lies in
				// the future, or the list is empty, no scroll happens.
				while (true) {
					int nextIndex = index + 1;

					Object match = matches.get(index);
					Intrinsics.checkNotNull(match);
					if (((MatchModel) match).getMatchTimestampValue() > System.currentTimeMillis() / 1000) {
						RecyclerView.LayoutManager listLayoutManager = getViews().getRecyclerView().getLayoutManager();
						if (listLayoutManager == null) {

						} else {
							listLayoutManager.scrollToPosition(index);
						}

						break;
					}

					if (nextIndex >= size) {

						break;
					}
					index = nextIndex;
				}
			}
		} else {
			layoutManager = getViews().getRecyclerView().getLayoutManager();
			if (layoutManager != null) {
				layoutManager.onRestoreInstanceState(scheduleScrollState);
			}
		}

		// Set even when no upcoming match was found, so the jump is attempted only once per
		// screen.
		initialScrollDone = true;
	}

	/**
	 * Each tab button switches immediately from cached data and also creates a fresh fetch under
	 * the same ONGOING/INITIAL rule as swipe refresh. The fetch's success callback then redraws
	 * the selected tab.
	 */
	private final void setupTabClicks() {
		getViews().getRankingButton().setOnClickListener((view) -> {
			showTab(Tab.RANKING);

			BaseRequest lastRequest = request;
			if ((lastRequest == null ? null : lastRequest.getState()) != BaseRequest.RequestState.ONGOING) {
				BaseRequest currentRequest = request;
				if ((currentRequest != null ? currentRequest.getState() : null) != BaseRequest.RequestState.INITIAL) {
					request = new GetCompetitionRequest(() -> {
						getCompetitionRequestOnSuccess(this);
						return Unit.INSTANCE;
					}, () -> {
						getCompetitionRequestOnFailure(this);
						return Unit.INSTANCE;
					});
				}
			}
		});

		getViews().getScheduleButton().setOnClickListener((view) -> {
			showTab(Tab.SCHEDULE);

			BaseRequest lastRequest = request;
			if ((lastRequest == null ? null : lastRequest.getState()) != BaseRequest.RequestState.ONGOING) {
				BaseRequest currentRequest = request;
				if ((currentRequest != null ? currentRequest.getState() : null) != BaseRequest.RequestState.INITIAL) {
					request = new GetCompetitionRequest(() -> {
						getCompetitionRequestOnSuccess(this);
						return Unit.INSTANCE;
					}, () -> {
						getCompetitionRequestOnFailure(this);
						return Unit.INSTANCE;
					});
				}
			}
		});

		getViews().getRulesButton().setOnClickListener((view) -> {
			showTab(Tab.RULES);

			BaseRequest lastRequest = request;
			if ((lastRequest == null ? null : lastRequest.getState()) != BaseRequest.RequestState.ONGOING) {
				BaseRequest currentRequest = request;
				if ((currentRequest != null ? currentRequest.getState() : null) != BaseRequest.RequestState.INITIAL) {
					request = new GetCompetitionRequest(() -> {
						getCompetitionRequestOnSuccess(this);
						return Unit.INSTANCE;
					}, () -> {
						getCompetitionRequestOnFailure(this);
						return Unit.INSTANCE;
					});
				}
			}
		});
	}

	/**
	 * Turned off when the fetch finds no competition and back on when one arrives.
	 */
	private final void setTabsEnabled(boolean enabled) {
		getViews().getScheduleButton().setEnabled(enabled);
		getViews().getRankingButton().setEnabled(enabled);
		getViews().getRulesButton().setEnabled(enabled);
	}

	/**
	 * Background resource 0 removes the pill, and white text marks a tab as unselected; showTab
	 * then restyles only the chosen one.
	 */
	private final void resetTabStyles() {

		Sdk27PropertiesKt.setBackgroundResource(getViews().getRankingButton(), 0);
		CustomViewPropertiesKt.setTextColorResource(getViews().getRankingButtonText(), nl.selvalia.dorus.R.color.white);

		Sdk27PropertiesKt.setBackgroundResource(getViews().getScheduleButton(), 0);
		CustomViewPropertiesKt.setTextColorResource(getViews().getScheduleButtonText(), nl.selvalia.dorus.R.color.white);

		Sdk27PropertiesKt.setBackgroundResource(getViews().getRulesButton(), 0);
		CustomViewPropertiesKt.setTextColorResource(getViews().getRulesButtonText(), nl.selvalia.dorus.R.color.white);
	}

	/**
	 * Listeners are wired first, then cached data is shown or the loader fades in. Last, the first
	 * fetch is created, and its callbacks redraw the screen.
	 */
	@Override
	public void attachInsetsListener() {
		super.attachInsetsListener();

		setupTabClicks();
		if (competition != null) {
			showTab(Tab.SCHEDULE);
		} else {
			getViews().getLoaderView().fadeIn(true);
		}

		getViews().getSwipeRefreshLayout().setOnRefreshListener(() -> onSwipeRefresh(this));
		request = new GetCompetitionRequest(() -> {
			getCompetitionRequestOnSuccess(this);
			return Unit.INSTANCE;
		}, () -> {
			getCompetitionRequestOnFailure(this);
			return Unit.INSTANCE;
		});
	}

	/**
	 * Switches the window's light status bar off each time the screen becomes active.
	 */
	@Override
	public void onActivated() {
		super.onActivated();
		Window window = getActivity().getWindow();
		Intrinsics.checkNotNullExpressionValue(window, "activity.window");
		WindowExtensionsKt.setLightStatusBar(window, false);
	}

	@Override
	public ScreenContainer createContainer() {
		return getViews();
	}

	/**
	 * Cancels the current request unless it is DONE; a null request passes the state check but is
	 * skipped by the null check. Any fetch kept in replacedRequest is cancelled too. The realm is
	 * closed last, after which no query here may run.
	 */
	@Override
	public void onDestroyed() {
		super.onDestroyed();

		BaseRequest lastRequest = request;
		if ((lastRequest == null ? null : lastRequest.getState()) != BaseRequest.RequestState.DONE) {
			BaseRequest currentRequest = request;
			if (currentRequest != null) {
				currentRequest.cancel();
			}
		}
		if (replacedRequest != null) {
			replacedRequest.cancel();
		}

		realm.close();
	}
}
