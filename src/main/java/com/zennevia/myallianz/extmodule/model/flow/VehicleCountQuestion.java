package com.zennevia.myallianz.extmodule.model.flow;

/**
 * Question on the number of vehicles involved (QUE_DOMANDA_NUMERO_VEICOLI).
 */
public class VehicleCountQuestion extends BaseQuestion {
}
