/*
 * Shows three text fields, a code, a date and a plate, from a fixed layout; each can be set from a
 * string or from a string resource id.
 */
package app.ui.claims;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennevia.myallianz.R;

public class PlateDateCodeView extends RelativeLayout {

    private TextView codeView;
    private TextView dateView;
    private TextView plateView;

    /**
     * The resource-id overloads resolve the id through getResources and delegate to the String
     * setter of the same field, so both paths end in the same setText.
     */
    public void setCode( int res){
        setCode( getResources().getString( res ) );
    }

    public void setDate( int res){
        setDate( getResources().getString( res ) );
    }

    public void setPlate( int res){
        setPlate( getResources().getString( res ) );
    }

    public void setCode( String code ) {
        codeView.setText( code );
    }

    public void setDate( String date ) {
        dateView.setText( date );
    }

    public void setPlate( String plate ) {
        plateView.setText( plate );
    }

    public PlateDateCodeView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Must run before any setter, since the setters dereference the views found here; the
     * constructor guarantees this order.
     */
    private void init(Context context, AttributeSet attrs) {

        final LayoutInflater li = LayoutInflater.from(context);
        li.inflate(R.layout.view_plate_date_code, this, true);

        codeView = findViewById( R.id.iv_code );
        dateView = findViewById( R.id.iv_date );
        plateView = findViewById( R.id.iv_plate );

    }

}
