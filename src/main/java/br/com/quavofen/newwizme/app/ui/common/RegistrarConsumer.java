package br.com.quavofen.newwizme.app.ui.common;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.List;

import app.cache.InitCallback;

/**
 * One type serves two callback roles. The three shared instances have no fields, so they behave
 * identically.
 */
public final class RegistrarConsumer implements InitCallback, ComponentRegistrarProcessor {

    public static final RegistrarConsumer CONSUMER_PRIMARY = new RegistrarConsumer();
    public static final RegistrarConsumer CONSUMER_SECONDARY = new RegistrarConsumer();
    public static final RegistrarConsumer CONSUMER_TERTIARY = new RegistrarConsumer();

    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    /**
     * The init result is ignored.
     */
    @Override
    public void onInitFinished(boolean finished) { }
}
