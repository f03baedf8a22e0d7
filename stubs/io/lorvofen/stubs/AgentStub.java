package io.lorvofen.stubs;

import static net.bytebuddy.matcher.ElementMatchers.isEnum;
import static net.bytebuddy.matcher.ElementMatchers.isStatic;
import static net.bytebuddy.matcher.ElementMatchers.isTypeInitializer;
import static net.bytebuddy.matcher.ElementMatchers.nameEndsWith;
import static net.bytebuddy.matcher.ElementMatchers.nameStartsWith;
import static net.bytebuddy.matcher.ElementMatchers.named;
import static net.bytebuddy.matcher.ElementMatchers.not;

import java.lang.instrument.Instrumentation;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import net.bytebuddy.agent.builder.AgentBuilder;
import net.bytebuddy.asm.Advice;

/**
 * Stand-in for the t cell agent, which can't be had here: a Java agent that prints each call of a hook point,
 * as {@code tcell <class>.<method>[<arguments>]}, and sends and stores nothing.
 */
public class AgentStub {
  public static void premain(String args, Instrumentation instrumentation) {
    new AgentBuilder.Default()
        .type(nameStartsWith("io.lorvofen.hooks.").and(not(isEnum())).and(not(nameEndsWith("Test"))))
        .transform((builder, type, loader, module, domain) -> builder.visit(Advice.to(AgentStub.class)
            .on(isStatic().and(not(isTypeInitializer())).and(not(named("registerLoginEvent"))))))
        .installOn(instrumentation);
  }

  @Advice.OnMethodEnter
  static void enter(@Advice.Origin("#t.#m") String method, @Advice.AllArguments Object[] arguments) {
    report(method, arguments);
  }

  /**
   * Prints one call, arrays and a map's array values by content.
   */
  public static void report(String method, Object[] arguments) {
    for (int i = 0; i < arguments.length; i++) {
      if (arguments[i] instanceof Map) {
        Map<Object, Object> shown = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) arguments[i]).entrySet()) {
          Object value = entry.getValue();
          shown.put(entry.getKey(), value instanceof Object[] ? Arrays.deepToString((Object[]) value) : value);
        }
        arguments[i] = shown;
      }
    }
    System.out.println("tcell " + method + Arrays.deepToString(arguments));
  }
}
