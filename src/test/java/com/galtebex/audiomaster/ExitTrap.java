package com.galtebex.audiomaster;

/** System.exit would end the test JVM: this traps it and tells the status it was called with. */
@SuppressWarnings("removal")
final class ExitTrap {

	private static final class ExitCalled extends SecurityException {
		final int status;

		ExitCalled(int status) {
			this.status = status;
		}
	}

	/** Runs the action and returns the exit status it asked for, or -1 when it did not exit. */
	static int run(Runnable action) {
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new ExitCalled(status);
			}

			@Override
			public void checkPermission(java.security.Permission permission) {
			}
		});
		try {
			action.run();
			return -1;
		} catch (ExitCalled e) {
			return e.status;
		} finally {
			System.setSecurityManager(previous);
		}
	}
}
