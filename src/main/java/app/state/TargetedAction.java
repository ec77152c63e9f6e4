/*
 * Holds either a page target or a view target, together with an action that receives it; dispatch
 * hands the resolved target to that action and always returns true.
 */
package app.state;

class TargetedAction extends Action {

    private PageTarget pageTarget;
    private ViewTarget viewTarget;
    private Action parent;

    public TargetedAction(PageTarget target, Action parent){
        super("");
        this.pageTarget = target;
        this.parent = parent;
    }

    public TargetedAction(ViewTarget target, Action parent){
        super("");
        this.viewTarget = target;
        this.parent = parent;
    }

    public Target resolveTarget(){
        // Each constructor sets only one target, so this returns whichever one was supplied.
        return viewTarget != null ? viewTarget : pageTarget;
    }

    @Override
    public Action getParent() {
        return null;
    }

    /**
     * Hands the resolved target to the parent action.
     */
    @Override
    public boolean dispatch() {
        parent.handleTarget(resolveTarget());
        return true;
    }

}
