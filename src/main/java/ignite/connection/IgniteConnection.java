/*
 * Plain holder for the service interface and both listeners; the public fields are mutable and
 * start null.
 */
package ignite.connection;

import com.digitalturbine.ignite.cl.aidl.IIgniteServiceAPI;

import ignite.callback.CredentialsCallback;

import ignite.callback.IgniteServiceCallback;

public final class IgniteConnection{


    public IIgniteServiceAPI service;
    public IgniteServiceCallback serviceListener;
    public CredentialsCallback credentialsCallback;
}
