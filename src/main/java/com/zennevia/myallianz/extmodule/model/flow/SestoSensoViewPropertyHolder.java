/*
 * Declares no properties of its own and prints only a fixed label.
 */
package com.zennevia.myallianz.extmodule.model.flow;

public class SestoSensoViewPropertyHolder extends FlowNodeBase {

    @Override
    public String toString() {
        return "ActSestoSensoViewPropertyHolder{" +
                '}';
    }
}
