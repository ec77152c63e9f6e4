/*
 * A fragment that shows a two-button contact card and acts on taps. It inflates the card with data
 * binding and registers itself as the click listener on both buttons. A tap then either opens the
 * dialer with the toll-free number or opens the contact web page. The binding is created in
 * onCreateView, used in onViewCreated and released in onDestroyView, so it is only valid between
 * those calls.
 */
package app.contact;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zennevia.myallianz.R;

import app.databinding.DualActionBinding;

import app.ui.BaseAccordionFragment;

public class ContactFragment extends BaseAccordionFragment implements View.OnClickListener {

   private static final Logger logger = LoggerFactory.getLogger(ContactFragment.class);

   private DualActionBinding binding;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The last argument is false because the fragment attaches the returned root itself.
      binding = DataBindingUtil.inflate(inflater, R.layout.dual_action_button_card, container, false);
      return binding.getRoot();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      binding.secondaryButton.setOnClickListener(this);
      binding.primaryButton.setOnClickListener(this);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // The null check lets this run safely even if inflation never produced a binding. Clearing
      // the field stops the fragment from holding the old view hierarchy after its view is gone.
      if (binding != null) {
         binding.unbind();
         binding = null;
      }
   }

   private void dialPhone() {
      // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
      Intent callIntent = new Intent(Intent.ACTION_DIAL);
      callIntent.setData(Uri.parse("tel:" + getString(R.string.contact_toll_free_number)));
      startActivity(callIntent);
   }

   private void openWebsite() {
      String url = getString(R.string.contact_web_page);
      if (!url.startsWith("http://") && !url.startsWith("https://")) {
         url = "http://" + url;
      }
      Intent browserIntent = new Intent(Intent.ACTION_VIEW);
      browserIntent.setData(Uri.parse(url));
      startActivity(browserIntent);
   }

   @Override
   public void onClick(View view) {

      // Any view whose id matches neither case is ignored.
      switch (view.getId()) {
         case R.id.contact_number:
            dialPhone();
            break;

         case R.id.contact_link:
            openWebsite();
            break;
      }
   }
}
