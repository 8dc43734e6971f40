/*
 * Wraps CompetitionScreen.onPatchCompetitionMatchFailure as a no-argument function for a patch
 * request's failure callback; invoke forwards to the screen given at construction and returns
 * Unit.
 */
package app.competition;

import kotlin.Unit;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class PatchFailureHandler extends FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {

	PatchFailureHandler(CompetitionScreen screen) {
		super(0, screen, CompetitionScreen.class, "onPatchCompetitionMatchFailure", "onPatchCompetitionMatchFailure()V", 0);
	}

	public final void invokeTarget() {
		CompetitionScreen.onPatchCompetitionMatchFailure((CompetitionScreen) this.receiver);
	}

	@Override
	public Object invoke() { invokeTarget(); return Unit.INSTANCE; }
}
