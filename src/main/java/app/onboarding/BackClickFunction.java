/*
 * Zero-argument callback that hands a back click to the view model's onBackClicked and then
 * returns Unit. The Function0 it passes is the stored result callback wrapped in a ViewModelAction
 * built with code 11.
 */
package app.onboarding;

import action.ViewModelAction;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import remote.viewmodel.TutorialBackViewModel;

public final class BackClickFunction implements Function0 {
    public final TutorialBackViewModel viewModel;
    public final Function1 resultCallback;

    public BackClickFunction(TutorialBackViewModel viewModel, Function1 resultCallback) {
        this.viewModel = viewModel;
        this.resultCallback = resultCallback;
    }

    @Override
    public final Object invoke() {
        this.viewModel.onBackClicked((Function0) new ViewModelAction(this.resultCallback, 11));
        return Unit.INSTANCE;
    }
}
