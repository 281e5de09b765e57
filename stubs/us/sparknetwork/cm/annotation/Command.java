// Stand-in for the command manager's @Command: marks a static method that runs a command, with the rules checked before it runs.
package us.sparknetwork.cm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Command {
    String[] names();

    boolean onlyPlayer() default false;

    int min() default 0;

    String usage() default "";

    String permission() default "";
}
