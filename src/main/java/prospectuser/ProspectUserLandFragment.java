/*
 * Shows three landing texts and a button that opens the products site in a browser. On first load
 * it asks once for prospect info and fills a video list from the answer. The request is tagged
 * with this fragment's class, and the answer handler ignores events for other classes, failed
 * answers and answers that arrive while the fragment is inactive. A VideoView click event received
 * here opens that video with a transition.
 */
package prospectuser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.zennevia.extra.utils.ImageTransitionHelper;
import com.zennevia.extra.utils.UrlLauncher;
import com.zennevia.myallianz.R;

import app.databinding.ButtonTextsBinding;
import app.event.ListDataEvent;
import app.model3.Attachment;
import app.ui.BaseAccordionFragment;
import app.ui.claims.VideoView;
import event.NetworkProspectInfoRequestEvent;
import eventbus.EventBus;
import subscription.Subscribe;

/**
 * Landing page for users who are not customers: three texts, a button that opens the products
 * web site, and the videos of the bundled prospect playlist (a tap plays one).
 */
public class ProspectUserLandFragment extends BaseAccordionFragment {

    private ButtonTextsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_prospect_user_land, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.firstText.setText(R.string.prospect_title);
        binding.secondText.setText(R.string.prospect_text);
        binding.thirdText.setText(R.string.prospect_info);
        binding.button.setText(R.string.prospect_button);
        binding.button.setOnClickListener(this::onProductsClicked);
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        NetworkProspectInfoRequestEvent request = new NetworkProspectInfoRequestEvent();
        // The class tag lets the response handler below match this request through matchesClass.
        request.setClass(ProspectUserLandFragment.class);
        EventBus.post(request);
    }

    @Subscribe
    public void onConsumeNetworkProspectInfoResponseEvent(ListDataEvent event) {
        if (!event.matchesClass(ProspectUserLandFragment.class) || !event.isSuccess() || !isActive()) {
            return;
        }
        // The video container is found by id, because it is not a field of the binding.
        LinearLayout videos = binding.getRoot().findViewById(R.id.prospect_videos);
        // The old rows are cleared first, so a second answer replaces them instead of adding to
        // them; an empty item list leaves the container empty.
        videos.removeAllViews();
        for (Attachment video : event.getItems()) {
            // Builds one VideoView per attachment, in the order the answer lists them.
            VideoView row = new VideoView(getActivity());
            row.bind(video);
            videos.addView(row);
        }
    }

    @Subscribe
    public void onConsumeUIVideoViewClickEvent(VideoView.VideoClickEvent event) {
        // There is no class or isActive check here, so each VideoClickEvent delivered to this
        // subscriber opens its URL and thumbnail.
        ImageTransitionHelper.openVideoWithTransition(getActivity(), event.getUrl(), event.getThumbnail());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            binding.unbind();
        }
    }

    private void onProductsClicked(View v) {
        // When inactive, nothing is launched; when open returns false, a long toast is shown
        // instead.
        if (isActive() && !UrlLauncher.open(getActivity(), getString(R.string.allianz_eai_url))) {
            Toast.makeText(getActivity(), R.string.error_no_browser_auth, Toast.LENGTH_LONG).show();
        }
    }
}
