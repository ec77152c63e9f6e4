package app.rca.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.cardhealth.RcaResult;
import app.event.ClassEvent2;
import app.event.ComponentEvent;
import app.ui.BaseAccordionFragment;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.flow.view.RcaResultView;
import eventbus.EventBus;
import navigation.NavigationManager;
import subscription.Subscribe;

/**
 * The answer of the RCA check: the result the check kept in the app data for the plate the user
 * typed (insured or not, with the details the backend gave), shown in the plate check's result
 * view. "Verifica un'altra targa" (action 0) goes back to the plate form, new and so empty; the
 * standalone check keeps no list of checked plates for the recap (action 1), so its button is not
 * shown.
 */
public class RcaCheckResultFragment extends BaseAccordionFragment {

    private RcaResultView resultView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        resultView = new RcaResultView(inflater.getContext());
        resultView.findViewById(R.id.u_button).setVisibility(View.GONE);
        return resultView;
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitleFromRes(R.string.rca_title);
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        EventBus.post(ClassEvent2.forClass(RcaCheckResultFragment.class));
    }

    @Override
    public void onReady() {
        applyFlag(1);
        isActive = false;
    }

    @Override
    public void onRefresh() {
        isActive = hasFlag(1);
    }

    @Subscribe
    public void onConsumeDataAppDataResponseEvent(ComponentEvent event) {
        if (isActive() && event.isFor(RcaCheckResultFragment.class) && event.isSuccessful()) {
            RcaResult result = event.getData().getCardDetails();
            if (result != null) {
                resultView.bind(result.isInsured(), result, null);
            }
        }
    }

    @Subscribe
    public void onConsumeRcaResultViewEvent(RcaResultView.ResultActionEvent event) {
        if (isActive() && event.matchesClass(RcaResultView.class) && event.getAction() == 0) {
            NavigationManager.navigateBack(getActivity());
        }
    }
}
