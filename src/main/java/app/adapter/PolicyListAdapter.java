package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennevia.myallianz.R;

import java.util.List;

import app.model3.PolicyItem;

/**
 * Rows of policies: the product the policy is listed under, and below it the policy number and
 * the plate, where there is one. A null list shows no rows.
 */
public class PolicyListAdapter extends BaseAdapter {
    private final List<PolicyItem> policies;

    public PolicyListAdapter(List<PolicyItem> policies) {
        this.policies = policies;
    }

    @Override
    public int getCount() {
        return policies != null ? policies.size() : 0;
    }

    @Override
    public PolicyItem getItem(int position) {
        return policies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_title_value, parent, false);
        PolicyItem policy = getItem(position);
        ((TextView) view.findViewById(R.id.title)).setText(policy.getLabel());
        String plate = policy.getModel();
        String number = String.valueOf(policy.getNumber());
        ((TextView) view.findViewById(R.id.value)).setText(plate == null || plate.isEmpty() ? number : number + " - " + plate);
        return view;
    }
}
