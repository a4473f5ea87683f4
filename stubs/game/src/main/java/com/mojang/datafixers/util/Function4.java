// Stand-in for DataFixerUpper's Function4: a function of four arguments.
package com.mojang.datafixers.util;

public interface Function4<T1, T2, T3, T4, R> {
    R apply(T1 first, T2 second, T3 third, T4 fourth);
}
