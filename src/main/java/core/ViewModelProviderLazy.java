/*
 * The store and factory producers run only on a getValue that finds no cached model.
 * ViewModelProvider.get then returns the store's model of that class, creating it through the
 * factory when the store has none, and the result is kept for later calls.
 */
package core;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/**
 * androidx's ViewModelLazy (lifecycle-viewmodel-ktx, which this build does not have): gets the
 * view model from the store and factory that the producers give on first use, and keeps it.
 */
public final class ViewModelProviderLazy<VM extends ViewModel> implements Lazy<VM> {
    private final KClass<VM> viewModelClass;
    private final Function0<? extends ViewModelStore> storeProducer;
    private final Function0<? extends ViewModelProvider.Factory> factoryProducer;
    private VM cached;

    public ViewModelProviderLazy(KClass<VM> viewModelClass, Function0<? extends ViewModelStore> storeProducer,
            Function0<? extends ViewModelProvider.Factory> factoryProducer) {
        this.viewModelClass = viewModelClass;
        this.storeProducer = storeProducer;
        this.factoryProducer = factoryProducer;
    }

    @Override
    public VM getValue() {
        // ViewModelProvider.get never returns null, so once this branch has run, the producers are
        // not invoked again.
        if (cached == null) {
            // getJavaClass turns the KClass into the Java Class that ViewModelProvider.get takes;
            // the store keys the model by that class.
            cached = new ViewModelProvider(storeProducer.invoke(), factoryProducer.invoke())
                    .get(JvmClassMappingKt.getJavaClass(viewModelClass));
        }
        return cached;
    }

    @Override
    public boolean isInitialized() {
        // True only after some getValue; asking never runs the producers.
        return cached != null;
    }
}
