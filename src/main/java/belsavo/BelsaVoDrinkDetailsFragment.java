/*
 * Shows the drinks of one level of a Report and lets the user change a count for each drink. A
 * UiModelEvent from this class stores the Report, picks the level named by its details, and
 * populateDrinkList builds (identifier, DrinkItem) pairs from that level's portions, seeding
 * counts from the level's saved diffusions. ItemChange events add or subtract one on the matching
 * pairs. The confirm button turns the positive counts into a Diffusion map, stores it on the level
 * and posts the whole Report in a DocumentEvent. A PolicyDetailEvent from this class then
 * navigates back.
 */
package belsavo;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ui.BaseMyAllianzActivity;
import app.ui.BaseAccordionFragment;
import app.event.DocumentEvent;
import app.event.EmptyUiEvent;
import app.event.HeaderEvent;
import app.event.ItemChange;
import app.event.PolicyDetailEvent;
import app.event.StringHolderEvent;
import app.event.UiModelEvent;
import drinks.DrinkSelectView;
import eventbus.EventBus;
import navigation.NavigationManager;
import subscription.Subscribe;

import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Report;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.TestData;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.ui.BelsaVoActivity;
import com.zennevia.myallianz.ui.PDFViewerActivity;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BelsaVoDrinkDetailsFragment extends BaseAccordionFragment implements View.OnClickListener {
    private SDFButton confirmButton;
    private HtmlTextView descriptionView;
    private RecyclerView drinkList;
    private DrinkAdapter adapter;
    /**
     * Null until populateDrinkList runs, and ItemChange handling iterates it, so that handling
     * needs a loaded list. The adapter holds this same list, so count changes made here show once
     * it is notified.
     */
    private List<Pair<String, DrinkItem>> drinkItems;

    private Report belsaVoData;
    private String belsaVoKey;
    /**
     * The level of belsaVoData stored under belsaVoKey. On confirm its diffusions are replaced and
     * it is put back under the same key.
     */
    private Report.Level drinkData;

    /**
     * Callers such as populateDrinkList, onViewCreated and the dialog handlers use the result
     * directly, so they depend on the fragment being active.
     */
    private BelsaVoActivity getAlcoholActivity(){
        if(isActive())
            return (BelsaVoActivity) getActivity();
        else
            return null;
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        StringHolderEvent evt = new StringHolderEvent();
        evt.setOrigin(BelsaVoDrinkDetailsFragment.class);
        evt.setValue("ALCOHOL_TEST_DRINK_DETAILS_SCREEN");
        EventBus.post(evt);

    }

    @Subscribe
    public void OnConsumeNumberUpdateEvent( final ItemChange evt ){

        // Every pair whose identifier equals the event's item id changes, so duplicate identifiers
        // move together. Nothing here stops a count going below zero, but buildDrinkMap leaves out
        // counts of zero or less.
        for(Pair<String, DrinkItem> item: drinkItems)
            if(item.first.equals(evt.getItemId()))
                switch (evt.getAction()){
                    case ADD:
                        item.second.setCount(item.second.getCount() + 1);
                        item.second.setUpdated(true);
                        break;
                    case REMOVE:
                        item.second.setCount(item.second.getCount() - 1);
                        item.second.setUpdated(true);
                        break;
                }

        // Runs even when no pair matched the event.
        adapter.notifyDataSetChanged();

    }

    public static class DrinkAdapter extends RecyclerView.Adapter<DrinkAdapter.DrinkViewHolder>{

        public class DrinkViewHolder extends RecyclerView.ViewHolder{

            public DrinkViewHolder(View itemView){
                super(itemView);
            }
        }


        private List<Pair<String, DrinkItem>> items;
        private Context context;

        public DrinkAdapter(List<Pair<String, DrinkItem>> items, Context context){
            this.items = items;
            this.context = context;
        }

        /**
         * Builds one Diffusion per drink with a count above zero. For example, A with count 2 and
         * B with count 0 give a map holding only A, built from A's volume, percentage and 2. If
         * two pairs share an identifier, the later pair wins.
         */
        public Map<String, Report.Diffusion> buildDrinkMap(){

            Map<String, Report.Diffusion> drinkMap = new HashMap<>();
            for(Pair<String, DrinkItem>item: items)
                if(item.second.getCount() > 0)
                    drinkMap.put(item.first, new Report.Diffusion(item.second.getVolume(), item.second.getPercentage(), item.second.getCount()));



            return drinkMap;
        }

        @Override
        public DrinkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Each row is a DrinkSelectView built in code, which is what lets onBindViewHolder
            // cast holder.itemView back to that type.
            DrinkSelectView view = new DrinkSelectView(context);

            return new DrinkViewHolder(view);

        }

        @Override
        public void onBindViewHolder(DrinkViewHolder holder, int position) {

            DrinkItem item = items.get(position).second;
            DrinkSelectView view = (DrinkSelectView) holder.itemView;
            view.setDescription(item.getDescription());
            int drawableId =  item.getIconResId();
            // An icon id of 0 means the item has no image, so the view gets a null drawable.
            view.setDrawable(drawableId != 0 ? androidx.core.content.ContextCompat.getDrawable(context, drawableId) : null);
            view.setAlcoholicLevel(item.getAlcoholicLevel());
            view.setUpdated(item.isUpdated());
            view.setCount(item.getCount());
            view.setIdentifier(items.get(position).first);
            view.setInfo(item.getInfo());

        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public long getItemId(int position){
            return position;
        }

        /**
         * Returning the position makes every row its own view type, so RecyclerView does not reuse
         * a holder from one position at another.
         */
        @Override
        public int getItemViewType(int position){
            return position;
        }
    }

    /**
     * Requires an active fragment and belsaVoData with a sub-level list for belsaVoKey.
     * Counts start at 0.
     */
    public void populateDrinkList(){

        List<TestData.AlcoholLevel.Portion> tempDrinks = belsaVoData.getSubLevels().get(belsaVoKey);

        drinkItems = new ArrayList<Pair<String, DrinkItem>>();

        for(TestData.AlcoholLevel.Portion drinkAPIOBject: tempDrinks){

            drinkItems.add(new Pair<String, DrinkItem>(drinkAPIOBject.getIdentifier(),
                    new DrinkItem(drinkAPIOBject.getTitle(),
                            getAlcoholActivity().getDrawableId(drinkAPIOBject.getImage()),
                            (float) drinkAPIOBject.getVolume(),
                            (int) drinkAPIOBject.getAlcoholicDegree(),
                            0,
                            drinkAPIOBject.getAlcoholicLevel(),
                            drinkAPIOBject.getInfo())));
        }

        // Without a level, every count stays 0 and the description view is left as it was.
        if(drinkData != null){

            String description = drinkData.getName();
            descriptionView.setText(description);

            Map<String,Report.Diffusion> levelDiffusions = drinkData.getDiffusions();

            for(int i = 0, size = drinkItems.size(); i < size; ++i){
                Pair<String, DrinkItem> item = drinkItems.get(i);
                String itemKey = item.first;
                if(levelDiffusions != null && levelDiffusions.containsKey(itemKey))
                    item.second.setCount(Double.valueOf(levelDiffusions.get(itemKey).getCurrent()).intValue());
            }

        }

        // The adapter is created once, and later calls give it the new list and notify it.
        if(adapter == null){
            // The activity serves as the adapter's Context when it builds rows and loads
            // drawables.
            adapter = new DrinkAdapter(drinkItems, getAlcoholActivity());
            drinkList.setAdapter(adapter);
        }else{
            adapter.items = drinkItems;
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onReady() {
        applyFlag(1);
    }

    @Override
    public void onRefresh() {
        hasFlag(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.alo_btn_confirm_drink_details:
            {
                DocumentEvent evt = new DocumentEvent();
                evt.setOrigin(BelsaVoDrinkDetailsFragment.class);

                // Needs drinkData, which is set only when a load event arrives with a Report. The
                // new map replaces all earlier diffusions of the level, so drinks set back to 0
                // disappear from it.
                Map<String, Report.Diffusion> drinkMap = adapter.buildDrinkMap();
                drinkData.setDiffusions(drinkMap);
                belsaVoData.putLevel(belsaVoKey, drinkData);

                evt.setDocument(belsaVoData);
                evt.setTitle("ALCOHOL_TEST_DRINK_DETAILS_SCREEN");
                EventBus.post(evt);

            }
            break;
        }
    }

    /**
     * The loading overlay is hidden for every UiModelEvent, whatever its origin. Only events from
     * this class load data.
     */
    @Subscribe
    public void onConsumeDataLoadBelsaVoAppDataResponseEvent( final UiModelEvent evt ){

        ((BaseMyAllianzActivity)getActivity()).hideLoadingOverlayIfShown();

        if(evt.isFrom(BelsaVoDrinkDetailsFragment.class)){
            belsaVoData = evt.getModel();

            if(belsaVoData != null){
                // The level key is the name in the report's details, and the same key is used to
                // write the level back on confirm.
                belsaVoKey = belsaVoData.getDetails().getName();
                drinkData = belsaVoData.getLevel(belsaVoKey);

                populateDrinkList();
            }
        }

    }

    @Subscribe
    public void onConsumeDataSaveBelsaVoAppDataResponseEvent( final PolicyDetailEvent evt ){

        ((BaseMyAllianzActivity)getActivity()).hideLoadingOverlayIfShown();

        // Only a save result that came from this class closes the screen.
        if(evt.isFrom(BelsaVoDrinkDetailsFragment.class)){
            NavigationManager.navigateBack(getAlcoholActivity());
        }

    }

    @Subscribe
    public void onConsumeUIDrinkShowPopupEvent(HeaderEvent evt){
        SDDialogActivity.showSimpleDialog(getAlcoholActivity(), evt.getTitle(), evt.getSubtitle());
    }

    @Subscribe
    public void onConsumeUIMenuInfoClickEvent(EmptyUiEvent evt){
       // Opens a PDF from the app's assets, titled with a string resource.
       PDFViewerActivity.launchWithFile(getAlcoholActivity(), "pdfassets://tabella_bevande.pdf", getString(R.string.emm_alcohol_table_header_title));

    }





    /**
     * Only description, icon id, volume, percentage and count go through a Parcel. After a round
     * trip, updated is false, alcoholicLevel is 0 and info is null.
     */
    public static class DrinkItem implements Parcelable {
        private String description;
        private int iconResId;
        private int count;
        private float volume;
        private int percentage;
        private boolean updated;
        private int alcoholicLevel;
        private String info;

        public DrinkItem(){}

        public DrinkItem(final String description, final int iconResId, final float volume, final int percentage, final int count, int alcoholicLevel, final String info){
            this.description = description;
            this.iconResId = iconResId;
            this.volume = volume;
            this.percentage = percentage;
            this.count = count;
            this.alcoholicLevel = alcoholicLevel;
            this.info = info;
        }


        /**
         * Fields must be read in the same order writeToParcel writes them, or the values shift
         * into the wrong fields.
         */
        protected DrinkItem(Parcel in) {
            description = in.readString();
            iconResId = in.readInt();
            volume = in.readFloat();
            percentage = in.readInt();
            count = in.readInt();
        }

        public float getVolume(){
            return volume;
        }

        public int getAlcoholicLevel(){
            return alcoholicLevel;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(description);
            dest.writeInt(iconResId);
            dest.writeFloat(volume);
            dest.writeInt(percentage);
            dest.writeInt(count);
        }




        public static final Creator<DrinkItem> CREATOR = new Creator<DrinkItem>() {
            @Override
            public DrinkItem createFromParcel(Parcel in) {
                return new DrinkItem(in);
            }

            @Override
            public DrinkItem[] newArray(int size) {
                return new DrinkItem[size];
            }
        };

        public String getDescription() {
            return description;
        }


        public int getIconResId() {
            return iconResId;
        }

        public String getInfo(){ return info; }

        public int getCount() {
            return count;
        }

        public int getPercentage() {
            return percentage;
        }

        public boolean isUpdated() {
            return updated;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setUpdated(boolean updated) {
            this.updated = updated;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container. Its views are looked up in
        // onViewCreated.
        return inflater.inflate(R.layout.fragment_alcohol_drink_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getAlcoholActivity().setMenuEnabled(true);
        confirmButton = (SDFButton) view.findViewById(R.id.alo_btn_confirm_drink_details);
        descriptionView = (HtmlTextView) view.findViewById(R.id.alo_level_description);
        drinkList = (RecyclerView) view.findViewById(R.id.alo_drink_list);

        // The fragment itself handles the click, and onClick picks the action by view id.
        confirmButton.setOnClickListener(this);
        drinkList.setLayoutManager(new LinearLayoutManager(getAlcoholActivity()));
        drinkList.addItemDecoration(new DividerItemDecoration(getAlcoholActivity(), DividerItemDecoration.VERTICAL));

    }
}
