/*
 * Inflates a layout holding a code row and a button into itself and exposes both through getters,
 * so callers fill the row and attach click handling from outside; the view itself sets no text and
 * no listeners.
 */
package app.ui.claims;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;

public class EcommerceView extends LinearLayout {


    private SDFButton calcButton;
    private SDComplexTitleValueRowLayout codeRow;

    public EcommerceView(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {

        final LayoutInflater li = LayoutInflater.from(context);
        // Attaching to this view makes the layout's children part of this view, which is why the
        // lookups below can run on this.
        li.inflate(R.layout.view_ecommerce, this, true);
        codeRow = findViewById( R.id.home_e_c_code );
        calcButton = findViewById( R.id.home_e_c_button );

    }



    public SDFButton getEcommerceCalcolaIlTuoPrezzoBtn() {
        return calcButton;
    }

    public SDComplexTitleValueRowLayout getEcommerceCodice() {
        return codeRow;
    }

}
