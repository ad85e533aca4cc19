/*
 * Stand-in for com.pollfish.interfaces.PollfishReceivedSurveyListener (Pollfish is not served). One of the seven listener
 * interfaces that the obfuscated com.pollfish.h.a_2, b_2, c_2, d_2, e_2, f and g stand for.
 */
package com.pollfish.interfaces;

import com.pollfish.classes.SurveyInfo;

public interface PollfishReceivedSurveyListener {
    void onPollfishSurveyReceived(SurveyInfo surveyInfo);
}
