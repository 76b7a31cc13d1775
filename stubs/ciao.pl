% Stand-in for what Ciao Prolog gives a program that stubs/ciaoc compiles, on SWI-Prolog:
% module(_, _) and use_package(clpq) as Ciao takes them (the file loads into user, with clp(Q)),
% clp(Q)'s dotted constraints on SWI's library(clpq), and dump_constraints/3.
:- use_module(library(clpq)).
:- op(700, xfx, [.=., .<>., .<., .>.]).

user:term_expansion((:- module(M, _)), []) :- var(M).
user:term_expansion((:- use_package(clpq)), []).

A .=. B :- {A = B}.
A .<>. B :- {A =\= B}.
A .<. B :- {A < B}.
A .>. B :- {A > B}.

% Copies is Targets with each open variable fresh, and Constraints the projection of the
% constraints onto those fresh variables.
dump_constraints(Targets, Copies, Constraints) :-
        term_variables(Targets, Vars),
        copy_term_nat(Vars+Targets, Fresh+Copies),
        dump(Vars, Fresh, Constraints).
