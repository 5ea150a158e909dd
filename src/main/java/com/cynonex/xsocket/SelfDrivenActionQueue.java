/*
 * Runs queued actions one at a time, in order, on an Executor. add starts a single driver task
 * only when none is running, and that task keeps polling until the queue is empty. The running
 * flag changes only under the object lock.
 */
package com.cynonex.xsocket;

import java.util.LinkedList;
import java.util.concurrent.Executor;

/**
 * 自驱动的动作队列：动作按加入顺序在线程池中逐个执行，一个执行完后自动取下一个
 */
public class SelfDrivenActionQueue<T extends ISelfDrivenAction>
{
    private final Executor executor;
    private final LinkedList<T> queue = new LinkedList<>();
    private boolean running = false;

    public SelfDrivenActionQueue(Executor executor)
    {
        this.executor = executor;
    }

    public synchronized void add(T action)
    {
        queue.add(action);
        if (!running)
        {
            running = true;
            executor.execute(new Runnable()
            {
                @Override
                public void run()
                {
                    drive();
                }
            });
        }
    }

    public synchronized void clear()
    {
        queue.clear();
    }

    private void drive()
    {
        T action;
        while ((action = next()) != null)
        {
            try
            {
                // Runs outside the lock, so add and clear are not blocked while an action
                // executes.
                action.execute();
            }
            catch (RuntimeException e)
            {
                // A failing action is printed and the loop moves on to the next one.
                e.printStackTrace();
            }
        }
    }

    private synchronized T next()
    {
        T action = queue.poll();
        if (action == null)
        {
            // Reset under the same lock as add, so any add after this point starts a new driver.
            running = false;
        }
        return action;
    }
}
