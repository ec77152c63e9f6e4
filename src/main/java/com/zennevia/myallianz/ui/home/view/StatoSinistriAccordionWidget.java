package com.zennevia.myallianz.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.meldetor.view.AccordionWidget;

/**
 * Subclasse di {@link AccordionWidget} utilizzata nella sezione "Stato del sinistro".
 * <p>
 * Estende il comportamento base del widget aggiungendo la possibilità di:
 * - disabilitare temporaneamente l'animazione della freccia;
 * - mostrare/nascondere un indicatore di caricamento.
 */
public class StatoSinistriAccordionWidget extends AccordionWidget {

    /**
     * Controlla se è permesso animare la freccia dell'accordion.
     * Viene utilizzato per sospendere temporaneamente l'animazione.
     */
    protected boolean animationAllowed = true;

    public StatoSinistriAccordionWidget(Context context) {
        super(context);
    }

    public StatoSinistriAccordionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Override di {@link AccordionWidget#onAnimationStart(Animation)}.
     * Anima la freccia solo quando è permesso; altrimenti salta questa animazione
     * e riabilita il flag per la successiva.
     *
     * @param animation l'animazione di expand/collapse avviata
     */
    @Override
    public void onAnimationStart(Animation animation) {
        // The block is one-shot. A single blocked start skips the arrow animation and re-enables
        // it, so the expand/collapse after that animates the arrow again.
        if (!animationAllowed) {
            // L'animazione era stata sospesa: si salta solo questa e si riabilita.
            animationAllowed = true;
            return;
        }

        if (animationAllowed)
            animateArrow();

    }

    /**
     * Mostra o nasconde l'elemento di caricamento con ID {@code loading_item}.
     *
     * @param visible true per mostrare, false per nascondere
     */
    public void setLoadingVisible(boolean visible) {
        // If the layout has no loading_item, this does nothing.
        View loadingView = findViewById(R.id.loading_item);
        // Hiding uses GONE rather than INVISIBLE, so the hidden indicator takes no space.
        if (loadingView != null)
            loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Abilita o disabilita l'animazione della freccia.
     *
     * @param blocked true per bloccare temporaneamente l'animazione, false per riabilitarla
     */
    public void setAnimationBlocked(boolean blocked) {
        // Blocking also cancels an arrow animation already running. Unblocking only resets the
        // flag and does not restart any animation.
        if (blocked) {
            animationAllowed = false;
            cancelArrowAnimation();
        } else {
            animationAllowed = true;
        }
    }
}
