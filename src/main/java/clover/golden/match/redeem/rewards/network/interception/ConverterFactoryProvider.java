/*
 * Returns a new Gson converter factory on each call, built on a default Gson, for Retrofit bodies.
 */
package clover.golden.match.redeem.rewards.network.interception;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The converter of both Retrofit clients: the models are read and written by Gson.
 */
public class ConverterFactoryProvider {

    public static Converter.Factory create() {
        return GsonConverterFactory.create();
    }
}
