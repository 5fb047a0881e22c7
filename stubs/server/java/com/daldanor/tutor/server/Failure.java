// Stands in for the school's server (which can't be had): a refused request of the local replacement.
package com.daldanor.tutor.server;

/** Thrown by a {@link Route}; the server answers result_code 1 with the message as result_desc. */
public class Failure extends Exception {

    public Failure(String reason) {
        super(reason);
    }
}
