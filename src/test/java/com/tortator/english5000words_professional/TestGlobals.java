/*
 * Replaces checkAppIntegrity with a method that does nothing. Each screen's onCreate then goes on
 * past that call under Robolectric.
 */
package com.tortator.english5000words_professional;

/**
 * Test-only Application that Robolectric loads in place of Globals (it looks for "Test" + the
 * manifest's application class). Globals.checkAppIntegrity stays in force in the app: its stored
 * hash does not match, so the app would end there. Only that one method is overridden here, so
 * the tests and the start run behind it.
 */
public class TestGlobals extends Globals {

    @Override
    protected void checkAppIntegrity() {
    }
}
