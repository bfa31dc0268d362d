/*
 * Second callback passed to showDialog by PrivacyPolicyPrompt; running it changes no state.
 */
package pw.mirivia.screen;

final class DeclinePrivacyAction implements Runnable {

  private PrivacyPolicyPrompt prompt;

  DeclinePrivacyAction(PrivacyPolicyPrompt prompt) {
    this.prompt = prompt;
  }

  @Override
  public final void run() {
  }
}
