/*
 * Yields a LiveData that posts null on creation, so active observers receive one null value.
 */
package im.bato.common;

import androidx.lifecycle.LiveData;

public class EmptyLiveData extends LiveData {

    private EmptyLiveData() {
        this.postValue(null);
    }

    public static <T> LiveData<T> create() {
        return new EmptyLiveData();
    }
}
