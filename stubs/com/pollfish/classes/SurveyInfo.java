/*
 * Stand-in for com.pollfish.classes.SurveyInfo (Pollfish is not served).
 * Replaces the obfuscated names: com.pollfish.d.a_2 -> SurveyInfo, a() -> getSurveyCPA,
 * b() -> getSurveyIR, c() -> getSurveyLOI, d() -> getSurveyClass.
 */
package com.pollfish.classes;

public class SurveyInfo {
    private final int surveyCPA;
    private final int surveyIR;
    private final int surveyLOI;
    private final String surveyClass;

    public SurveyInfo(int surveyCPA, int surveyIR, int surveyLOI, String surveyClass) {
        this.surveyCPA = surveyCPA;
        this.surveyIR = surveyIR;
        this.surveyLOI = surveyLOI;
        this.surveyClass = surveyClass;
    }

    public int getSurveyCPA() {
        return surveyCPA;
    }

    public int getSurveyIR() {
        return surveyIR;
    }

    public int getSurveyLOI() {
        return surveyLOI;
    }

    public String getSurveyClass() {
        return surveyClass;
    }
}
