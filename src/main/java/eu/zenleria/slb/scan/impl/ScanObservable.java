/*
 * Keeps a list of observers and hands each chain request to every one of them, in the order they
 * were attached. Weighing reaches the shared instance through getInstance, and notifyObservers
 * calls each observer's update with this observable and the request.
 */
package eu.zenleria.slb.scan.impl;

import eu.zenleria.slb.core.api.Observable;
import eu.zenleria.slb.core.api.Observer;
import eu.zenleria.slb.core.api.request.ChainRequest;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * The implementation of the scan-observed interface.
 */
@Component
public class ScanObservable implements Observable {

    private static ScanObservable instance = null;

    private ScanObservable() {
    }

    public static ScanObservable getInstance() {
        if (instance == null) {
            instance = new ScanObservable();
        }
        return instance;
    }

    /**
     * attachObserver appends without checking for duplicates, so an observer attached twice is
     * updated twice for each notification.
     */
    private List<Observer> observers = new ArrayList<Observer>();

    /** {@inheritDoc} */
    @Override
    public boolean attachObserver(Observer observer) {
        return observers.add(observer);
    }

    /** {@inheritDoc} */
    @Override
    public void notifyObservers(ChainRequest request) {
        for (Observer observer : observers) {
            observer.update(this, request);
        }
    }

}
