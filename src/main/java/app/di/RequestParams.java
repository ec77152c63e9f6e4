/*
 * Holds five strings and turns them into an AppComponent by constructing RemoteDataSourceImpl with
 * them in the same order.
 */
package app.di;

import app.dialog.AppComponent;
import app.dialog.RemoteDataSourceImpl;

public class RequestParams {
    private String first;
    private String second;
    private String third;
    private String fourth;
    private String fifth;

    public RequestParams(String first, String second, String third, String fourth, String fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    AppComponent createRequest() {
        // Builds a new RemoteDataSourceImpl on each call from the stored strings. The argument
        // order must match that constructor's parameters.
        RemoteDataSourceImpl re = new RemoteDataSourceImpl(first, second, third, fourth, fifth);
        return re;
    }
}
