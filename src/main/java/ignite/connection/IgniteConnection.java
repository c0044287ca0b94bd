package ignite.connection;

import com.digitalturbine.ignite.cl.aidl.IIgniteServiceAPI;

import ignite.credentials.CredentialsListener;

import ignite.service.IgniteServiceListener;

/**
 * Plain holder with public mutable fields; each stays null until something assigns it.
 */
public final class IgniteConnection{


    public IIgniteServiceAPI service;
    public IgniteServiceListener serviceListener;
    public CredentialsListener credentialsCallback;
}
