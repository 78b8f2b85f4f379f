/*
 * Resolves a generic type argument to its Class by walking declared superclasses with reflection.
 * A path of Pathfinder steps lets it reach arguments nested inside other arguments or declared
 * further up the hierarchy.
 */
package com.bellabex.kysdk.util

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Reads the type arguments a class gives its generic superclass, e.g. the ViewModel and binding
 * classes of `class X : BaseActivity<XVM, XBinding>()`.
 */
object GenericParadigmUtil {

    /**
     * One step of a path: [index] is which type argument to take, [depth] how many generic
     * superclasses further up to go first. The first step starts at the class's first
     * parameterized superclass, each next step at the (parameterized) type argument taken.
     */
    class Pathfinder(val depth: Int, val index: Int)

    fun parseGenericParadigm(clazz: Class<*>, path: List<Pathfinder>): Class<*> {
        var current: Type = clazz
        for (step in path) {
            // For `class X : BaseActivity<XVM, XBinding>()`, path [Pathfinder(0, 1)] starts at
            // BaseActivity<XVM, XBinding> and takes XBinding. An empty path returns clazz itself.
            var parameterized = current as? ParameterizedType ?: genericSuperclassOf(rawClassOf(current))
            repeat(step.depth) {
                parameterized = genericSuperclassOf(rawClassOf(parameterized))
            }
            // An index outside the argument list throws ArrayIndexOutOfBoundsException, and a type
            // variable taken here later fails in rawClassOf.
            current = parameterized.actualTypeArguments[step.index]
        }
        return rawClassOf(current)
    }

    // The first parameterized generic superclass above clazz
    private fun genericSuperclassOf(clazz: Class<*>): ParameterizedType {
        var c: Class<*>? = clazz
        // Skips plain superclasses, so a class below a non-generic subclass of BaseActivity still
        // finds BaseActivity's arguments.
        while (c != null) {
            val superType = c.genericSuperclass
            if (superType is ParameterizedType) {
                return superType
            }
            c = c.superclass
        }
        throw IllegalArgumentException("${clazz.name} has no generic superclass")
    }

    private fun rawClassOf(type: Type): Class<*> = when (type) {
        is Class<*> -> type
        is ParameterizedType -> type.rawType as Class<*>
        else -> throw IllegalArgumentException("Cannot resolve $type to a class")
    }
}
