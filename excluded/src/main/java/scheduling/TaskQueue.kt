/*
 * Binds the generic m_2 base to Task2, passing false to its constructor.
 */
package scheduling

import o9.m_2

internal class TaskQueue : m_2<Task2>(false)
