package rx;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/** Stand-in for a shrunk library name: an rx.Observable; {@code a} composes, {@code b} subscribes. */
public class g_2<T> extends Observable<T> {

    public g_2(Observable<T> source) {
        super(source::unsafeSubscribe);
    }

    public <R> g_2<R> a(Transformer<? super T, ? extends R> transformer) {
        return new g_2<R>(compose(transformer));
    }

    public Subscription b(Subscriber<? super T> subscriber) {
        return subscribe(subscriber);
    }

    /** The Retrofit call adapter that makes interface methods return {@code g_2}, through RxJava's own. */
    public static final class CallAdapterFactory extends CallAdapter.Factory {
        private final CallAdapter.Factory rx = RxJavaCallAdapterFactory.create();

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != g_2.class) {
                return null;
            }
            Type observable = TypeToken.getParameterized(Observable.class,
                    getParameterUpperBound(0, (ParameterizedType) returnType)).getType();
            @SuppressWarnings("unchecked")
            final CallAdapter<Object, Observable<Object>> delegate =
                    (CallAdapter<Object, Observable<Object>>) rx.get(observable, annotations, retrofit);
            return new CallAdapter<Object, g_2<Object>>() {
                public Type responseType() {
                    return delegate.responseType();
                }

                public g_2<Object> adapt(Call<Object> call) {
                    return new g_2<Object>(delegate.adapt(call));
                }
            };
        }
    }
}
