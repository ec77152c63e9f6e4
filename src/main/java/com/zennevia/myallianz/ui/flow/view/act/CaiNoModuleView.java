/*
 * Builds a read-only summary panel from a NoModuloCaiResumePropertyHolder. The static create
 * method builds the view through the constructor chain, which inflates the layout and binds the
 * child text views. It then sets an optional title and copies each non-empty string from the
 * holder into its matching value view. The panel starts hidden and is made visible only when at
 * least one of the five values is non-empty. Because every constructor runs initViews, the setters
 * can rely on their target views being bound.
 */
package com.zennevia.myallianz.ui.flow.view.act;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.NoModuloCaiResumePropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButtonSummary;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

/**
 * Composite view for Cai No Module:
 * a list of:
 * - simple Text Label
 * - Text Value
 */
public class CaiNoModuleView extends LinearLayout {

    /**
     * Package-visible references to the child text views, assigned by initViews; each value setter
     * below writes into one of them.
     */
    SDFTextView danniMaterialiLabel;
    SDFTextView personeFeriteValue;
    SDFTextView personeFeriteLabel;
    SDFTextView danniMaterialiValue;
    SDFTextView  segnalazioneLabel;
    SDFTextView numeroPolizzaControparteValue;
    SDFTextView descrizioneCircostanzaLabel;
    SDFTextView descrizioneCircostanzaValue;
    SDFTextView numeroPolizzaLabel;
    SDFTextView segnalazioneInterventoAutoritaValue;


    /**
     * Optional title view; setTitle checks it for null and hides it when the title is empty.
     */
    private SDFTextView titleView;


    /**
     * Code-only constructor; it chains down to the three-argument form so that initViews runs for
     * every construction path.
     */
    public CaiNoModuleView(Context context) {
        this(context, null);
    }

    public CaiNoModuleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the layout is inflated and the child references are bound
     * before any setter can be called.
     */
    public CaiNoModuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    /**
     * Static method for just easier programmatical generation.
     *
     * @param context context
     * @param caiNoModuloCaiResumePropertyHolder Resume Property Holder
     * @param workflowButtonSummary holder of the title
     * @return the view, hidden when no value is set
     */
    public static CaiNoModuleView create(Context context,
                                         NoModuloCaiResumePropertyHolder caiNoModuloCaiResumePropertyHolder,
                                         WorkflowButtonSummary workflowButtonSummary) {
        CaiNoModuleView infosListText = new CaiNoModuleView(context);

        // With a null summary the title keeps the state the layout declares; with a non-null
        // summary and an empty title, setTitle hides it.
        if (workflowButtonSummary != null) {
            infosListText.setTitle(workflowButtonSummary.getTitleSummary());
        }
        // Hidden by default, so a null holder, or one whose five values are all null or empty,
        // yields a view that takes no space.
        infosListText.setVisibility(GONE);
        if (caiNoModuloCaiResumePropertyHolder != null) {
            // Becomes true on any non-empty value. For example, if only getInjuries() returns "2",
            // only the injuries value is written, validText turns true and the view is shown.
            boolean validText = false;
            String danniMateriali = caiNoModuloCaiResumePropertyHolder.getMaterialDamages();
            String segnalazioneAutorita =  caiNoModuloCaiResumePropertyHolder.getAuthorities();
            String descrizioneCircostanza = caiNoModuloCaiResumePropertyHolder.getCircumstances();
            String personeFerite = caiNoModuloCaiResumePropertyHolder.getInjuries();
            String numeroPolizzaControParte = caiNoModuloCaiResumePropertyHolder.getPolicyNumber();

            // TextUtils.isEmpty treats null and "" alike, so a missing value leaves its view as
            // inflated.
            if ( !TextUtils.isEmpty(danniMateriali)) {
                infosListText.setDanniMaterialiValueText(danniMateriali);
                validText = true;
            }

            if ( !TextUtils.isEmpty(segnalazioneAutorita)) {
                infosListText.setSegnalazioneInterventoAutoritaValueText(segnalazioneAutorita);
                validText = true;
            }

            if ( !TextUtils.isEmpty(descrizioneCircostanza)) {
                infosListText.setDescrizioneCircostanValueText(descrizioneCircostanza);
                validText = true;
            }

            if ( !TextUtils.isEmpty(personeFerite)) {
                infosListText.setPersoneFeriteValueText(personeFerite);
                validText = true;
            }

            if ( !TextUtils.isEmpty(numeroPolizzaControParte)) {
                infosListText.setNumeroPolizzaControparteValueText(numeroPolizzaControParte);
                validText = true;
            }

            // Reached with false only when all five checks failed, so the view stays GONE.
            if(validText){
                infosListText.setVisibility(VISIBLE);
            }

        }

        return infosListText;
    }


    /**
     * Inflates the layout with this view as the parent and attaches it, so findViewById on this
     * view reaches the children. It is called from the constructor, so a subclass override would
     * run before that subclass's own field initialisers.
     */
    protected void initViews(Context context, AttributeSet attrs, int defStyleAttr) {

        LayoutInflater.from(context).inflate(R.layout.view_cai_no_module, this, true);

        //get the reference to the updatable view parts
        danniMaterialiLabel  = findViewById(R.id.danni_materiali_g);
        personeFeriteValue = findViewById(R.id.persone_ferite_g);
        personeFeriteLabel = findViewById(R.id.persone_ferite_d);
        danniMaterialiValue = findViewById(R.id.danni_materiali_d);
        segnalazioneLabel = findViewById(R.id.segnalazione_d);
        numeroPolizzaControparteValue = findViewById(R.id.numero_polizza_controparte_d);
        descrizioneCircostanzaLabel = findViewById(R.id.descrizione_circostanza_g);
        descrizioneCircostanzaValue = findViewById(R.id.descrizione_circostanza_d);
        numeroPolizzaLabel = findViewById(R.id.numero_polizza_G);
        segnalazioneInterventoAutoritaValue = findViewById(R.id.segnalazione_intervento_autorita_G);

        // If the layout has no view with this id, titleView stays null and setTitle does nothing.
        titleView = findViewById(R.id.lv_titleLabel);
    }



    /**
     * Returns the node identifier for this view
     *
     * @return the identifier for this view
     */
    public String getNodeId() {
        // Fixed identifier returned by every instance.
        return "ACT_NO_MODULO_CAI";
    }

    /**
     *set the danni materiali text
     */
    public void setDanniMaterialiValueText(final String danniMaterialiValueText){
        // Relies on initViews having found this view; a layout without the id would make this call
        // throw a NullPointerException.
        this.danniMaterialiValue.setText(danniMaterialiValueText);
    }
    /**
     *set the descrizione circostanza  text
     */
    public void setDescrizioneCircostanValueText(final String descrizioneCircostanValueText){
        this.descrizioneCircostanzaValue.setText(descrizioneCircostanValueText);
    }

    /**
     *set the numero polizza controparte text
     */
    public void setNumeroPolizzaControparteValueText(final String numeroPolizzaControparteValueText){
        this.numeroPolizzaControparteValue.setText(numeroPolizzaControparteValueText);
    }
    /**
     *set the  persone ferite text
     */
    public void  setPersoneFeriteValueText(final String personeFeriteValueText){
        this.personeFeriteValue.setText(personeFeriteValueText);
    }
    /**
     *set the segnalazione intervento autorita text
     */
    public void setSegnalazioneInterventoAutoritaValueText(final String segnalazioneInterventoAutoritaValueText){
        this.segnalazioneInterventoAutoritaValue.setText(segnalazioneInterventoAutoritaValueText);
    }

    /**
     * A null or empty title hides the title view; any other text is set and shown.
     */
    public void setTitle(String title) {
        if(titleView != null) {
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(GONE);
            } else {
                titleView.setText(title);
                titleView.setVisibility(VISIBLE);
            }
        }
    }
}
