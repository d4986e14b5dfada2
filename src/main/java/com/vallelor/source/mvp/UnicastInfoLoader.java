/*
 * Hands each batch of results to a fixed thread pool, where a CacheWorker runs the subclass's
 * cacheInfoProccess on it. An atomic counter tracks batches accepted but not yet finished, and
 * shutDownLoader waits for it to reach zero before shutting the pool down and calling the
 * additionalShutDown hook.
 */
package com.vallelor.source.mvp;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 *
 * Обработчик сеттинга Стат.Инфо в кеш
 */
public abstract class UnicastInfoLoader extends AbstractInfoLoader {

    private ThreadPoolExecutor cache_executor;
    private AtomicInteger tasks;

    public UnicastInfoLoader(int base_threads, int cache_threads) {
        super(base_threads);

        // Executors.newFixedThreadPool returns a ThreadPoolExecutor, which makes the cast hold.
        cache_executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(cache_threads);
        tasks = new AtomicInteger(0);
    }

    @Override
    public void proccessResults(ArrayList results) {
        // Counted before execute, so a shutdown that starts right after this call still waits for
        // the batch.
        tasks.incrementAndGet();
        cache_executor.execute(new CacheWorker(results));
    }

    public abstract void cacheInfoProccess(ArrayList results);

    class CacheWorker implements Runnable {

        private ArrayList res;

        public CacheWorker(ArrayList res) {
            this.res = res;
        }

        public void run() {
            try {
                cacheInfoProccess(res);
            } finally {
                // In finally, so a batch whose processing throws still lowers the count and cannot
                // hold up shutdown.
                tasks.decrementAndGet();
            }
        }
    }

    //NB!!! ждать, пока не завершатся таски
    public void shutDownLoader() {
        // Polls every 200 ms until every counted batch is done; interrupts are ignored and the
        // loop keeps waiting.
        while (tasks.get()>0) {
            try {
                System.out.println(this.getClass().getSimpleName() + "Wait while ExecutorFinished. Tasks: " + tasks.get());
                Thread.sleep(200);
            } catch (InterruptedException ex) {
            }
        }
        // Runs only after the count reaches zero, so no batch is left unprocessed when the pool
        // stops.
        cache_executor.shutdown();
        additionalShutDown();
    }

    public void additionalShutDown() {}

}
