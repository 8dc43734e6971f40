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
import app.model.User;

import app.nav.MainScreen;
import app.navigation.StackHostFragment;
import app.networking.BaseRequest;
import app.screen.Screen;
import app.screen.ScreenContainer;

import app.web.OpenUrlAction;

import b7.g_2;

import g6.u_2;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import n8.a0_2;

import nl.selvalia.dorus.screens.base.BaseScreen;

import app.util3.k_2;

import transition.SlideYTransition;

/**
 * Screen with schedule, ranking and rules tabs for the stored competition. It owns one Realm
 * instance, opened here and closed in onDestroyed.
 */
public final class CompetitionScreen extends BaseScreen {

	private final g6.h_2 views = g6.i_2.a(() -> new CompetitionView(getContext()));
	private final Realm realm = Realm.getDefaultInstance();
	private Competition competition;
	private User user;
	private boolean initialScrollDone;
	private BaseRequest request;
	private EditMatchResultDialog editDialog;
	private Parcelable scheduleScrollState;
	private Parcelable rankingScrollState;
	private Tab selectedTab;

	public CompetitionScreen() {
		k_2.d(realm, "realm");
		RealmQuery query = realm.where(Competition.class);
		k_2.b(query, "this.where(T::class.java)");
		// May be null until a fetch succeeds; every view path treats null as "no competition".
		this.competition = (Competition) query.findFirst();

		Realm realm = this.realm;
		k_2.d(realm, "realm");
		RealmQuery query1 = realm.where(User.class);
		k_2.b(query1, "this.where(T::class.java)");
		Object o1 = query1.findFirst();
		k_2.c(o1);
		k_2.d(o1, "realm.where<User>().findFirst()!!");
		// The tab adapters read user.getId() without a null check, so a User row must already be
		// stored.
		this.user = (User) o1;
	}

	/**
	 * Static forwarders that give lambdas and the patch handler classes access to private members.
	 */
	public static final void getCompetitionRequestOnFailure2(CompetitionScreen screen) {
	screen.getCompetitionRequestOnFailure();
}

	public static final void getCompetitionRequestOnSuccess2(CompetitionScreen screen) {
	screen.getCompetitionRequestOnSuccess();
}

	public static final Realm getRealm(CompetitionScreen screen) {
	return screen.realm;
}

	public static final a0_2 createResultBody(CompetitionScreen screen, EditMatchResultDialog dialog, Integer integer) {
	return screen.buildResultBody(dialog, integer);
}

	public static final MainScreen getNavigationHost(CompetitionScreen screen) {
	return screen.findNavigationHost();
}

	public static final void onMatchClicked(CompetitionScreen screen, MatchModel match) {
	screen.showEditDialog(match);
}

	public static final void onPatchCompetitionMatchFailure2(CompetitionScreen screen) {
	screen.onPatchCompetitionMatchFailure();
}

	public static final void onPatchCompetitionMatchSuccess2(CompetitionScreen screen) {
	screen.onPatchCompetitionMatchSuccess();
}

	public static final void setRequest(CompetitionScreen screen, BaseRequest request) {
	screen.request = request;
}

	/**
	 * Fetch failure: the spinner always stops, but the error dialog shows only when no competition
	 * is cached, so stale data stays visible.
	 */
	private final void getCompetitionRequestOnFailure() {
		if (getViews().getSwipeRefreshLayout().m()) {
			getViews().getSwipeRefreshLayout().setRefreshing(false);
		}

		if (competition == null) {
			DialogsKt.showRequestErrorDialog(getContext(), null, request, 1, null);
		}
	}

	/**
	 * Fetch success re-reads the competition from Realm instead of using the response. It keeps
	 * the current tab, or falls back to SCHEDULE on first load.
	 */
	private final void getCompetitionRequestOnSuccess() {
		Tab tab = selectedTab;

		Realm realm = this.realm;
		k_2.d(realm, "realm");
		RealmQuery query = realm.where(Competition.class);
		k_2.b(query, "this.where(T::class.java)");
		if ((competition = (Competition) query.findFirst()) != null) {
			if (tab != null) {
				showTab(tab);
			} else {
				showTab(Tab.SCHEDULE);
			}

			// RULES uses the rules container rather than the RecyclerView, so that list is not
			// refreshed or shown for it.
			if (tab != Tab.RULES) {
				RecyclerView.Adapter adapter = getViews().getRecyclerView().getAdapter();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}

				getViews().getRecyclerView().setVisibility(0);
			}

			getViews().getNoCompetitionText().setVisibility(8);
			setTabsEnabled(true);
		} else {
			// No competition: tabs are unstyled and disabled, and the list is emptied and hidden
			// behind the "no competition" text.
			resetTabStyles();
			setTabsEnabled(false);
			getViews().getRecyclerView().setAdapter(null);
			getViews().getRecyclerView().setVisibility(8);
			getViews().getRankingTitles().setVisibility(8);
			getViews().getNoCompetitionText().setVisibility(0);
		}

		// Runs on both branches, so the spinner and loader never stay visible after a response.
		getViews().getSwipeRefreshLayout().setRefreshing(false);
		getViews().getLoaderView().fadeOut(false);
	}

	/**
	 * Example: with a selected result and game id 3, the body holds status "played", that result
	 * and gameTypeID 3. With no selection it is "notPlayed" and result is null. gameTypeID is null
	 * when no game matched.
	 */
	private final a0_2 buildResultBody(EditMatchResultDialog dialog, Integer gameTypeId) {
		return OkHttpExtensionsKt.toRequestBody(JsonExtensionsKt.jsonOf(g6.q_2.a("status", dialog.getSelectedResult() != null ? "played" : "notPlayed"), g6.q_2.a("result", dialog.getSelectedResult()), g6.q_2.a("gameTypeID", gameTypeId)));
	}

	private final CompetitionView getViews() {
		return (CompetitionView) views.getValue();
	}

	/**
	 * The host is the parent of the parent host. The result is null when either is missing or the
	 * parent is not a MainScreen.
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

	private final void hideContentViews() {
		getViews().getRankingTitles().setVisibility(8);
		getViews().getRecyclerView().setVisibility(8);
		getViews().getRulesContainer().setVisibility(8);
	}

	/**
	 * Only reached from schedule rows, which exist only while competition is non-null. The dialog
	 * is kept in editDialog so the patch callbacks can update or dismiss it.
	 */
	private final void showEditDialog(MatchModel match) {
		EditMatchResultDialog dialog = new EditMatchResultDialog(getContext(), g9.h_2.a_2.b(g9.h_2.k, getContext(), getViews(), false, 4, null));

		Competition current = this.competition;
		k_2.c(current);
		RealmResults<GameModel> games = current.getGames().sort("sortOrder");
		k_2.d(games, "competition!!.games.sort(\"sortOrder\")");
		dialog.bind(match, games, user);

		dialog.getSaveButton().setOnClickListener((view) -> onEditDialogSave(dialog, this, match, view));

		this.editDialog = dialog;
	}

	/**
	 * The game id is found by matching the dropdown text against GameModel titles. With duplicate
	 * titles the first match wins; with no match gameTypeID is null.
	 */
	private static final void onEditDialogSave(EditMatchResultDialog dialog, CompetitionScreen screen, MatchModel match, View view) {
		k_2.e(dialog, "$dialog");
		k_2.e(screen, "this$0");
		k_2.e(match, "$competitionMatch");
		if (dialog.getSelectedResult() != null) {
			// An existing result is only changed after the user confirms
			DialogsKt.showConfirmationDialog(screen.getContext(), ResourcesKt.getStringResource(screen.getContext(), nl.selvalia.dorus.R.string.competition_edit_result_confirmation), () -> {

				dialog.getSaveButton().getLoaderView().fadeIn(true);

				Realm realm = getRealm(screen);
				k_2.d(realm, "realm");
				RealmQuery query1 = realm.where(GameModel.class);
				k_2.b(query1, "this.where(T::class.java)");
				GameModel game1 = (GameModel) query1.equalTo("title", dialog.getDropdown().getSelectedItem().toString()).findFirst();
				Integer integer1 = game1 == null ? null : game1.getIdValue();
				// Storing the patch in request makes refresh and tab clicks skip fetching while it
				// is ONGOING, and lets onDestroyed cancel it.
				setRequest(screen, new PatchCompetitionMatchRequest(match.getIdValue(), createResultBody(screen, dialog, integer1), new PatchSuccessHandler(screen), new PatchFailureHandler(screen)));
				return u_2.a;
			});
		} else {

			// No result selected: the "notPlayed" patch is sent without confirmation.
			dialog.getSaveButton().getLoaderView().fadeIn(true);

			Realm realm = screen.realm;
			k_2.d(realm, "realm");
			RealmQuery query = realm.where(GameModel.class);
			k_2.b(query, "this.where(T::class.java)");
			GameModel game = (GameModel) query.equalTo("title", dialog.getDropdown().getSelectedItem().toString()).findFirst();
			Integer integer = game == null ? null : game.getIdValue();
			screen.request = new PatchCompetitionMatchRequest(match.getIdValue(), screen.buildResultBody(dialog, integer), () -> {
				onPatchCompetitionMatchSuccess2(screen);
				return u_2.a;
			}, () -> {
				onPatchCompetitionMatchFailure2(screen);
				return u_2.a;
			});
		}
	}

	/**
	 * On failure the dialog stays open, its loader stops and the save-failed text appears. Each
	 * step is skipped if no dialog exists.
	 */
	private final void onPatchCompetitionMatchFailure() {
		EditMatchResultDialog dialog = this.editDialog;
		LoaderView view1;
		if (dialog == null) {
			view1 = null;
		} else {
			LoadingButton btn1 = dialog.getSaveButton();
			if (btn1 == null) {
				view1 = null;
			} else {
				view1 = btn1.getLoaderView();
			}
		}

		if (view1 != null) {
			view1.fadeOut(false);
		}

		EditMatchResultDialog dialog1 = this.editDialog;
		TextView view;
		if (dialog1 == null) {
			view = null;
		} else {
			view = dialog1.getSaveFailed();
		}

		if (view != null) {
			view.setVisibility(0);
		}
	}

	/**
	 * The competition is re-read so the list shows the patched match before the dialog is
	 * dismissed.
	 */
	private final void onPatchCompetitionMatchSuccess() {

		Realm realm = this.realm;
		k_2.d(realm, "realm");
		RealmQuery query = realm.where(Competition.class);
		k_2.b(query, "this.where(T::class.java)");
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
	 * A null request counts as neither ONGOING nor INITIAL, so it starts a fetch. Otherwise the
	 * spinner is stopped immediately and nothing is sent.
	 */
	private static final void onSwipeRefresh(CompetitionScreen screen) {
		k_2.e(screen, "this$0");

		BaseRequest currentRequest1 = screen.request;
		if ((currentRequest1 == null ? null : currentRequest1.getState()) != BaseRequest.RequestState.ONGOING) {
			BaseRequest currentRequest = screen.request;
			if ((currentRequest != null ? currentRequest.getState() : null) != BaseRequest.RequestState.INITIAL) {
				screen.request = new GetCompetitionRequest(() -> {
					getCompetitionRequestOnSuccess2(screen);
					return u_2.a;
				}, () -> {
					getCompetitionRequestOnFailure2(screen);
					return u_2.a;
				});
				return;
			}
		}

		screen.getViews().getSwipeRefreshLayout().setRefreshing(false);
	}

	/**
	 * Saves the position under the tab that is still selected, so it must run before selectedTab
	 * changes. RULES has no list and saves nothing.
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
	 * Order matters: save scroll, switch tab, then reset all styles and hide all content before
	 * showing the chosen tab.
	 */
	private final void showTab(Tab tab) {
		saveScrollState();
		selectedTab = tab;

		resetTabStyles();
		hideContentViews();

		// With no competition every content view stays hidden and no tab is highlighted.
		if (competition != null) {

			Tab current = selectedTab;
			if (current == null) {

			} else {
				switch (current) {
					case SCHEDULE: {
						g9.n_2.b(getViews().getScheduleButton(), nl.selvalia.dorus.R.drawable.pill_shaped_background_white);
						g9.l_2.f(getViews().getScheduleButtonText(), nl.selvalia.dorus.R.color.darkPurple);
						getViews().getRecyclerView().setVisibility(0);
						showScheduleTab();
						break;
					}
					case RANKING: {
						g9.n_2.b(getViews().getRankingButton(), nl.selvalia.dorus.R.drawable.pill_shaped_background_white);
						g9.l_2.f(getViews().getRankingButtonText(), nl.selvalia.dorus.R.color.darkPurple);
						getViews().getRankingTitles().setVisibility(0);
						getViews().getRecyclerView().setVisibility(0);
						showRankingTab();
						break;
					}
					case RULES: {
						g9.n_2.b(getViews().getRulesButton(), nl.selvalia.dorus.R.drawable.pill_shaped_background_white);
						g9.l_2.f(getViews().getRulesButtonText(), nl.selvalia.dorus.R.color.darkPurple);
						// Cleared first so that reopening the tab does not append the rules twice.
						getViews().getRulesContainer().removeAllViews();

						Competition rulesSource = competition;
						k_2.c(rulesSource);
						Iterable<GameModel> sortedRules = rulesSource.getGames().sort("sortOrder");
						k_2.d(sortedRules, "sortedRules");

						// One RichTextView per game, in sortOrder.
						for (GameModel game : sortedRules) {
							LinearLayout rulesContainer = getViews().getRulesContainer();
							RichTextView richText = new RichTextView(getContext());
							richText.setText(game.getGameRulesValue());
							u_2 unit = u_2.a;
							rulesContainer.addView(richText);
						}

						getViews().getRulesContainer().setVisibility(0);
						break;
					}
				}
			}
		}

	}

	private final void showRankingTab() {
		Competition current = this.competition;
		k_2.c(current);
		RealmList<MemberScore> scores = current.getScoreList();
		int currentPlayerId = user.getId();

		ScoreAdapter adapter = new ScoreAdapter(scores, currentPlayerId);
		adapter.setItemClickListener(new s6.l_2() {
		@Override
		public Object w(Object value) {
			String url = (String) value;
			k_2.e(url, "url");
			if (!g_2.n(url)) {

				Screen host = CompetitionScreen.getNavigationHost(CompetitionScreen.this);
				if (host != null) {
					StackHostFragment stack = host.getParentHost();
					if (stack != null) {
						StackHostFragment.setNextTransition(stack, new SlideYTransition(), false, 2, null);
					}
				}

				Screen host1 = CompetitionScreen.getNavigationHost(CompetitionScreen.this);
				if (host1 != null) {
					StackHostFragment stack1 = host1.getParentHost();
					if (stack1 != null) {
						stack1.pushScreen(new OpenUrlAction(url));
					}
				}
			}

			return u_2.a;
		}
		});

		getViews().getRecyclerView().setAdapter(adapter);

		// Restored after the new adapter is attached. On the first visit the saved state is null.
		RecyclerView.LayoutManager layoutManager = getViews().getRecyclerView().getLayoutManager();
		if (layoutManager != null) {
			layoutManager.onRestoreInstanceState(rankingScrollState);
		}

	}

	private final void showScheduleTab() {

		Competition current = this.competition;
		k_2.c(current);
		RealmList<MatchModel> matches = current.getMatchList();
		int currentPlayerId = user.getId();

		CompetitionMatchAdapter adapter = new CompetitionMatchAdapter(matches, currentPlayerId);
		adapter.setOnMatchClick(new s6.l_2() {
		@Override
		public Object w(Object value) {
			MatchModel competitionMatch = (MatchModel) value;

			k_2.e(competitionMatch, "competitionMatch");
			onMatchClicked(CompetitionScreen.this, competitionMatch);
			return u_2.a;
		}
		});

		adapter.setOnPlayerClick(new s6.l_2() {
		@Override
		public Object w(Object value) {
			String url = (String) value;
			k_2.e(url, "url");
			if (!g_2.n(url)) {

				Screen host = CompetitionScreen.getNavigationHost(CompetitionScreen.this);
				if (host != null) {
					StackHostFragment stack = host.getParentHost();
					if (stack != null) {
						StackHostFragment.setNextTransition(stack, new SlideYTransition(), false, 2, null);
					}
				}

				Screen host1 = CompetitionScreen.getNavigationHost(CompetitionScreen.this);
				if (host1 != null) {
					StackHostFragment stack1 = host1.getParentHost();
					if (stack1 != null) {
						stack1.pushScreen(new OpenUrlAction(url));
					}
				}
			}

			return u_2.a;
		}
		});

		// The scroll is applied to the layout manager before the new adapter is attached.
		Competition current1 = this.competition;
		k_2.c(current1);
		scrollToUpcomingGame(current1.getMatchList());
		getViews().getRecyclerView().setAdapter(adapter);
	}

	// The first time, scroll to the first match that lies in the future; afterwards restore the saved position
	private final void scrollToUpcomingGame(RealmList<MatchModel> matches) {
		RecyclerView.LayoutManager layoutManager;
		if (!initialScrollDone) {
			int index = 0;
			int size = matches.size();
			if (size > 0) {
				while (true) {
					int nextIndex = index + 1;

					Object match = matches.get(index);
					k_2.c(match);
					// Timestamps are compared in whole seconds. Example: at 5,999 ms "now" is 5,
					// so a match at 5 is not upcoming but one at 6 is.
					if (((MatchModel) match).getMatchTimestampValue() > System.currentTimeMillis() / 1000) {
						RecyclerView.LayoutManager layoutManager1 = getViews().getRecyclerView().getLayoutManager();
						if (layoutManager1 == null) {

						} else {
							layoutManager1.scrollToPosition(index);
						}

						break;
					}

					// If no match is in the future, the list keeps its current position.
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

		// Set on both branches, so only the first schedule display jumps to the upcoming match.
		// Later visits restore the saved position.
		initialScrollDone = true;
	}

	/**
	 * Each tab click also refetches, under the same ONGOING/INITIAL rule as swipe refresh.
	 */
	private final void setupTabClicks() {
		getViews().getRankingButton().setOnClickListener((view) -> {
			showTab(Tab.RANKING);

			BaseRequest currentRequest1 = request;
			if ((currentRequest1 == null ? null : currentRequest1.getState()) != BaseRequest.RequestState.ONGOING) {
				BaseRequest currentRequest = request;
				if ((currentRequest != null ? currentRequest.getState() : null) != BaseRequest.RequestState.INITIAL) {
					request = new GetCompetitionRequest(() -> {
						getCompetitionRequestOnSuccess2(this);
						return u_2.a;
					}, () -> {
						getCompetitionRequestOnFailure2(this);
						return u_2.a;
					});
				}
			}
		});

		getViews().getScheduleButton().setOnClickListener((view) -> {
			showTab(Tab.SCHEDULE);

			BaseRequest currentRequest1 = request;
			if ((currentRequest1 == null ? null : currentRequest1.getState()) != BaseRequest.RequestState.ONGOING) {
				BaseRequest currentRequest = request;
				if ((currentRequest != null ? currentRequest.getState() : null) != BaseRequest.RequestState.INITIAL) {
					request = new GetCompetitionRequest(() -> {
						getCompetitionRequestOnSuccess2(this);
						return u_2.a;
					}, () -> {
						getCompetitionRequestOnFailure2(this);
						return u_2.a;
					});
				}
			}
		});

		getViews().getRulesButton().setOnClickListener((view) -> {
			showTab(Tab.RULES);

			BaseRequest currentRequest1 = request;
			if ((currentRequest1 == null ? null : currentRequest1.getState()) != BaseRequest.RequestState.ONGOING) {
				BaseRequest currentRequest = request;
				if ((currentRequest != null ? currentRequest.getState() : null) != BaseRequest.RequestState.INITIAL) {
					request = new GetCompetitionRequest(() -> {
						getCompetitionRequestOnSuccess2(this);
						return u_2.a;
					}, () -> {
						getCompetitionRequestOnFailure2(this);
						return u_2.a;
					});
				}
			}
		});
	}

	private final void setTabsEnabled(boolean enabled) {
		getViews().getScheduleButton().setEnabled(enabled);
		getViews().getRankingButton().setEnabled(enabled);
		getViews().getRulesButton().setEnabled(enabled);
	}

	private final void resetTabStyles() {

		g9.n_2.b(getViews().getRankingButton(), 0);
		g9.l_2.f(getViews().getRankingButtonText(), nl.selvalia.dorus.R.color.white);

		g9.n_2.b(getViews().getScheduleButton(), 0);
		g9.l_2.f(getViews().getScheduleButtonText(), nl.selvalia.dorus.R.color.white);

		g9.n_2.b(getViews().getRulesButton(), 0);
		g9.l_2.f(getViews().getRulesButtonText(), nl.selvalia.dorus.R.color.white);
	}

	@Override
	public void attachInsetsListener() {
		super.attachInsetsListener();

		// Cached data is shown at once and the loader appears only when nothing is cached. A fresh
		// fetch always starts.
		setupTabClicks();
		if (competition != null) {
			showTab(Tab.SCHEDULE);
		} else {
			getViews().getLoaderView().fadeIn(true);
		}

		getViews().getSwipeRefreshLayout().setOnRefreshListener(() -> onSwipeRefresh(this));
		request = new GetCompetitionRequest(() -> {
			getCompetitionRequestOnSuccess2(this);
			return u_2.a;
		}, () -> {
			getCompetitionRequestOnFailure2(this);
			return u_2.a;
		});
	}

	@Override
	public void onActivated() {
		super.onActivated();
		Window window = getActivity().getWindow();
		k_2.d(window, "activity.window");
		WindowExtensionsKt.setLightStatusBar(window, false);
	}

	@Override
	public ScreenContainer createContainer() {
		return getViews();
	}

	@Override
	public void onDestroyed() {
		super.onDestroyed();

		BaseRequest currentRequest1 = request;
		// Any request that is not DONE, whether fetch or patch, is cancelled before the Realm is
		// closed.
		if ((currentRequest1 == null ? null : currentRequest1.getState()) != BaseRequest.RequestState.DONE) {
			BaseRequest currentRequest = request;
			if (currentRequest != null) {
				currentRequest.cancel();
			}
		}

		realm.close();
	}
}
