package app.competition;

import g6.u_2;

import app.util3.j_2;

/**
 * Patch-failure callback that forwards to onPatchCompetitionMatchFailure of the screen given at
 * construction.
 */
final class PatchFailureHandler extends j_2 implements s6.a_2 {

	PatchFailureHandler(CompetitionScreen screen) {
		super(0, screen, CompetitionScreen.class, "onPatchCompetitionMatchFailure", "onPatchCompetitionMatchFailure()V", 0);
	}

	public final void invokeTarget() {
		CompetitionScreen.onPatchCompetitionMatchFailure2((CompetitionScreen) this.o);
	}

	@Override
	public Object h() { invokeTarget(); return u_2.a; }
}
