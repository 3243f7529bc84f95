package br.com.quavofen.newwizme.app.ui.common;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.List;

import app.cache.InitCallback;

import consumers.ValueConsumer;

import listeners.ListenerRegistry;

/**
 * One type serves three callback roles. The three shared instances have no fields, so they behave
 * identically.
 */
public final class RegistrarConsumer implements InitCallback, ValueConsumer, ComponentRegistrarProcessor {

    public static final RegistrarConsumer CONSUMER_PRIMARY = new RegistrarConsumer();
    public static final RegistrarConsumer CONSUMER_SECONDARY = new RegistrarConsumer();
    public static final RegistrarConsumer CONSUMER_TERTIARY = new RegistrarConsumer();

    /**
     * Precondition: entry must be a ListenerRegistry.Entry, or the cast throws ClassCastException.
     */
    @Override
    public void accept(Object entry) {
        ((ListenerRegistry.Entry) entry).handler.handle();
    }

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
