/*
 * Contract for a tree of steps: lookup by position, a root, children, parents, and a loader keyed
 * by FlowContext.
 */
package app.session2;

import java.util.List;

public interface DataSource<S extends Step,DS> {
    void close();
    S getItem(int position);

    List<S> getChildren(S item);

    S getRootItem();


    List<S> getParents(S currentItem);


    interface DataSourceLoader<T extends DataSource>{
        T create(FlowContext ctx);

        void close();
    }

}
