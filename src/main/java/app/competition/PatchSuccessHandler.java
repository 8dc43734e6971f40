package app.competition;

import g6.u_2;

import app.util3.j_2;

/**
 * Patch-success callback that forwards to onPatchCompetitionMatchSuccess of the screen given at
 * construction.
 */
final class PatchSuccessHandler extends j_2 implements s6.a_2 {

	PatchSuccessHandler(CompetitionScreen screen) {
		super(0, screen, CompetitionScreen.class, "onPatchCompetitionMatchSuccess", "onPatchCompetitionMatchSuccess()V", 0);
	}

	public final void invokeTarget() {
		CompetitionScreen.onPatchCompetitionMatchSuccess2((CompetitionScreen) this.o);
	}

	@Override
	public Object h() { invokeTarget(); return u_2.a; }
}
