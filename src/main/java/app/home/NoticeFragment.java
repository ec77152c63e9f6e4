/*
 * Shows a fixed notice screen: it inflates a layout holding one text view, fills it with the
 * notice body string once the view exists, and on every resume sets the notice title and hides the
 * host's main view.
 */
package app.home;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.HtmlTextBinding;
import app.ui.BaseAccordionFragment;
import com.zennevia.myallianz.R;

public class NoticeFragment extends BaseAccordionFragment {

    /**
     * The Constant LOG.
     */
    private static final Logger LOG = LoggerFactory.getLogger(NoticeFragment.class);

    /**
     * The binding.
     */
    private HtmlTextBinding binding;

    /**
     * Base-class lifecycle hooks; this screen has nothing to load or refresh, so both stay empty.
     */
    @Override
    public void onReady() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // Inflated without attaching to the container; the binding is kept so onViewCreated can
        // reach the text view after the view exists.
        binding = DataBindingUtil.inflate(inflater, R.layout.html_text, container, false);
        view = binding.getRoot();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a destroy call without a created view.
        if (null != binding) {
            binding.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitleFromRes(R.string.notice_title);
        setMainVisible(false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.htmlText.setText(getString(R.string.notice_body));
    }


}
