// Stand-in for androidx.room.RxRoom of room-rxjava2 (not served here): only createObservable, as
// PensDao_Impl calls it. Emits the query's result on subscribe and again after each change to the
// named tables, running the query on the database's query executor.
package androidx.room;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

public class RxRoom {

    public static <T> Observable<T> createObservable(final RoomDatabase database,
            final boolean inTransaction, final String[] tableNames, final Callable<T> callable) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(final ObservableEmitter<T> emitter) {
                final Runnable query = new Runnable() {
                    @Override
                    public void run() {
                        // One query at a time per subscriber, so results arrive in order.
                        synchronized (emitter) {
                            if (emitter.isDisposed()) {
                                return;
                            }
                            try {
                                T value = inTransaction ? database.runInTransaction(callable) : callable.call();
                                if (value != null) {
                                    emitter.onNext(value);
                                }
                            } catch (Exception e) {
                                emitter.tryOnError(e);
                            }
                        }
                    }
                };
                final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                    @Override
                    public void onInvalidated(Set<String> tables) {
                        database.getQueryExecutor().execute(query);
                    }
                };
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        database.getInvalidationTracker().removeObserver(observer);
                    }
                });
                // Adding the observer sets up the table triggers, so it runs off the caller's thread.
                database.getQueryExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        database.getInvalidationTracker().addObserver(observer);
                        if (emitter.isDisposed()) {
                            database.getInvalidationTracker().removeObserver(observer);
                        }
                        query.run();
                    }
                });
            }
        });
    }
}
