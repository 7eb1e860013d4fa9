package com.mellevio.nikolasapp

import org.junit.rules.ExternalResource
import stubs.appserver.StandInServer

/**
 * Starts the stand-in server (stubs/) once on 127.0.0.1 and points the app at it through the setting
 * "nikolasapp.api_url". One server serves all tests: the app keeps its Retrofit client for the process.
 */
class StandInServerRule : ExternalResource() {
    val server: StandInServer get() = shared

    override fun before() {
        System.setProperty("nikolasapp.api_url", shared.baseUrl())
    }

    companion object {
        private val shared: StandInServer by lazy { StandInServer().apply { start() } }
    }
}
