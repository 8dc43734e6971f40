/*
 * Wraps CompetitionScreen.onPatchCompetitionMatchSuccess as a no-argument function for a patch
 * request's success callback; invoke forwards to the screen given at construction and returns
 * Unit.
 */
package app.competition;

import kotlin.Unit;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class PatchSuccessHandler extends FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {

	PatchSuccessHandler(CompetitionScreen screen) {
		super(0, screen, CompetitionScreen.class, "onPatchCompetitionMatchSuccess", "onPatchCompetitionMatchSuccess()V", 0);
	}

	public final void invokeTarget() {
		CompetitionScreen.onPatchCompetitionMatchSuccess((CompetitionScreen) this.receiver);
	}

	@Override
	public Object invoke() { invokeTarget(); return Unit.INSTANCE; }
}
