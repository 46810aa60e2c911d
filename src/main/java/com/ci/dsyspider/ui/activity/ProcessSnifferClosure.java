/*
 * Holds the activity and its join point so PermissionsAspect can later run
 * SnifferVideoActivity.processSnifferBody through AspectJ's around-closure proceed mechanism.
 */
package com.ci.dsyspider.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProcessSnifferClosure extends AroundClosure {
    public ProcessSnifferClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SnifferVideoActivity.processSnifferBody((SnifferVideoActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
