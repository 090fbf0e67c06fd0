/*
 * Single-method contract for field injection of a SurveyDialog.
 */
package survey;

public interface SurveyDialog_GeneratedInjector {
  void injectSurveyDialog(SurveyDialog surveyDialog);
}
